/*
 * Runs when the interstitial closes. It reaches through the runnable and listener chain to the
 * fragment that owns SeekTask, and executes that task with the clicked position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlaySongCallback implements InterstitialAdManager.OnAdClosedListener {
    final PlaySongRunnable owner;

    PlaySongCallback(PlaySongRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        this.owner.owner.owner.new SeekTask(this.owner.owner.owner.getContext()).execute(new Integer[]{Integer.valueOf(this.owner.position)});
    }
}
