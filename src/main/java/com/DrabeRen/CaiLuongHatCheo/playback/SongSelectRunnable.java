/*
 * Runs after the click delay: it shows the shared interstitial ad and passes a callback that sends
 * the stored list position on once the ad closes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class SongSelectRunnable implements Runnable {
    final SongItemClickListener6 owner;
    final int position;

    SongSelectRunnable(SongItemClickListener6 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        InterstitialAdManager.getInstance().show(new PlayPositionCallback(this));
    }
}
