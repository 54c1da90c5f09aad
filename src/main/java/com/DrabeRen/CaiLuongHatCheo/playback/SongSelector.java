/*
 * Ad-closed callback that ends the row-click chain: it starts CaVongCoFragment's SeekTask with the
 * position stored in the DelayedSelectRunnable, so the song is chosen only after the interstitial
 * is dismissed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class SongSelector implements InterstitialAdManager.OnAdClosedListener {
    final DelayedSelectRunnable runnable;

    SongSelector(DelayedSelectRunnable delayedSelectRunnable) {
        this.runnable = delayedSelectRunnable;
    }

    @Override
    public void onAdClosed() {
        DelayedSelectRunnable delayedSelectRunnable = this.runnable;
        delayedSelectRunnable.owner.fragment.new SeekTask(delayedSelectRunnable.owner.fragment.getContext()).execute(new Integer[]{Integer.valueOf(this.runnable.position)});
    }
}
