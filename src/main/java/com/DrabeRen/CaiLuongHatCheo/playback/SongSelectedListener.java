/*
 * When the interstitial closes, runs SeekTask on the fragment reached through owner.owner.owner,
 * passing the stored list position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class SongSelectedListener implements InterstitialAdManager.OnAdClosedListener {
    final DelayedPlayRunnable owner;

    SongSelectedListener(DelayedPlayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.owner.owner.new SeekTask(owner.owner.owner.getContext()).execute(owner.position);
    }
}
