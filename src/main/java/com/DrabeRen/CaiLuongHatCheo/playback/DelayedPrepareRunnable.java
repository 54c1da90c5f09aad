/*
 * Holds a PlayItemClickListener and an item index; when run, it shows the interstitial ad, and
 * PrepareCallback uses the index to start PlaySongTask after the ad closes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

// === Class: DelayedPrepareRunnable ===
class DelayedPrepareRunnable implements Runnable {

    final PlayItemClickListener owner;
    final int index;

    DelayedPrepareRunnable(PlayItemClickListener listener, int index) {
        this.owner = listener;
        this.index = index;
    }

    public void run() {
        InterstitialAdManager.getInstance().show(new PrepareCallback(this));
    }
}
