/*
 * When the interstitial ad closes, this starts XoanFragment's SeekTask with the list position held
 * by PlaySongRunnable2. It reaches the fragment through the SongItemClickListener7 that created
 * that runnable.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DownloadCallback implements InterstitialAdManager.OnAdClosedListener {
    final PlaySongRunnable2 owner;

    DownloadCallback(PlaySongRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        XoanFragment fragment;
        (fragment = this.owner.owner.fragment).new SeekTask(fragment.getContext()).execute(new Integer[]{Integer.valueOf(this.owner.position)});
    }
}
