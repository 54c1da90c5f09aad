/*
 * Runs once the item-click delay ends and shows the interstitial ad. PlayPositionCallback2 carries
 * the clicked position on, so playback of it starts only after the ad closes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DelayedPlayRunnable2 implements Runnable {
    final ItemClickListener3 outer;
    final int position;

    DelayedPlayRunnable2(ItemClickListener3 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new PlayPositionCallback2(this));
    }
}
