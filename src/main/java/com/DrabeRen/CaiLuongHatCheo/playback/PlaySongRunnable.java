/*
 * Runs after the click delay. It shows the shared interstitial and passes a callback that plays
 * the clicked position when the ad is closed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlaySongRunnable implements Runnable {
    final SongItemClickListener3 owner;
    final int position;

    PlaySongRunnable(SongItemClickListener3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new PlaySongCallback(this));
    }
}
