package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.ads.InterstitialAdManager;

/**
 * Posted 500 ms after startService. It only registers the close listener, so acting on position
 * waits for the interstitial to close.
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
        InterstitialAdManager.getInstance().setCloseListener(new SongSelectedListener(this));
    }
}
