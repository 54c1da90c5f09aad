/*
 * Final step of HatChauVanFragment's click chain. When the interstitial closes, it reaches the
 * fragment through DelayedPlayRunnable2 and ItemClickListener3 and runs SeekTask with the clicked
 * position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlayPositionCallback2 implements InterstitialAdManager.OnAdClosedListener {
    final DelayedPlayRunnable2 outer;

    PlayPositionCallback2(DelayedPlayRunnable2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClosed() {
        HatChauVanFragment fragment = this.outer.outer.fragment;
        fragment.new SeekTask(fragment.getContext()).execute(this.outer.position);
    }
}
