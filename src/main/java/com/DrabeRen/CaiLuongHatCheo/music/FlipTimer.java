/*
 * Keeps changing the banner's flip animations: each tick shuffles both animation lists and sets
 * the first of each on the banner's ViewFlipper. When a run ends the timer starts itself again, so
 * it keeps ticking until cancelled.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.os.CountDownTimer;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Collections;

class FlipTimer extends CountDownTimer {
    final MusicAdapter adapter;
    /**
     * Raw lists that must hold only Animation objects, because onTick casts the first entry;
     * shuffling reorders the caller's lists in place.
     */
    final ArrayList inAnimations;
    final ArrayList outAnimations;
    final MusicAdapter.BannerViewHolder banner;

    FlipTimer(MusicAdapter adapter, long millisInFuture, long countDownInterval, ArrayList inAnimations, ArrayList outAnimations, MusicAdapter.BannerViewHolder banner) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.inAnimations = inAnimations;
        this.outAnimations = outAnimations;
        this.banner = banner;
    }

    @Override
    public void onTick(long l) {
        Collections.shuffle(inAnimations);
        Collections.shuffle(outAnimations);
        banner.flipper.setInAnimation((Animation) inAnimations.get(0));
        banner.flipper.setOutAnimation((Animation) outAnimations.get(0));
    }

    @Override
    public void onFinish() {
        start();
    }
}
