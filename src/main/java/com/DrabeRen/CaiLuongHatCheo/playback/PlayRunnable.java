/*
 * Shows the interstitial ad and, through SongCallback, runs the owner fragment's SeekTask with the
 * saved position once the ad is closed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlayRunnable implements Runnable {
    final SongItemClickListener8 listener;
    final int position;

    PlayRunnable(SongItemClickListener8 listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new SongCallback(this));
    }
}
