/*
 * Shows the interstitial ad and, through PositionCallback, runs the fragment's PlaySongTask with
 * the saved position once the ad is closed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class ItemPlayRunnable implements Runnable {
    final ItemClickListener2 listener;
    final int position;

    ItemPlayRunnable(ItemClickListener2 listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new PositionCallback(this));
    }
}
