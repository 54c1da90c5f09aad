/*
 * Posted with a delay by SongItemClickListener5; when run, it shows the interstitial ad, and
 * LoadCompleteCallback passes the stored row position on once the ad closes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

// === Class: DelayedLoadRunnable ===
class DelayedLoadRunnable implements Runnable {

    final SongItemClickListener5 owner;
    final int position;

    DelayedLoadRunnable(SongItemClickListener5 listener, int position) {
        this.owner = listener;
        this.position = position;
    }

    public void run() {
        InterstitialAdManager.getInstance().show(new LoadCompleteCallback(this));
    }
}
