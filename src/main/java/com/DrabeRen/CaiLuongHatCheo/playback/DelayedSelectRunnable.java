/*
 * Runs after the click delay: shows the interstitial ad and passes a SongSelector carrying this
 * position, which starts the fragment's SeekTask once the ad is closed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DelayedSelectRunnable implements Runnable {
    final ItemClickListener owner;
    final int position;

    DelayedSelectRunnable(ItemClickListener itemClickListener, int i) {
        this.owner = itemClickListener;
        this.position = i;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new SongSelector(this));
    }
}
