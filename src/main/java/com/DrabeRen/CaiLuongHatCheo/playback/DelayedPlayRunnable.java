package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

/**
 * Posted 500 ms after startService. It shows the interstitial, so acting on position
 * waits for the ad to close (at once when none is shown).
 */
class DelayedPlayRunnable implements Runnable {
    final SongItemClickListener owner;
    final int position;

    DelayedPlayRunnable(SongItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new SongSelectedListener(this));
    }
}
