/*
 * Runs after the item-click delay and asks the interstitial manager to show an ad, passing a
 * callback that starts playback of the stored list position when the ad closes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlayDelayRunnable implements Runnable {

    final SongItemClickListener2 owner;
    final int position;

    PlayDelayRunnable(SongItemClickListener2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance()
                .show(new PlayAfterLoadCallback(this));
    }
}
