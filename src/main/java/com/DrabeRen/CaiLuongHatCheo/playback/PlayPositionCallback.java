/*
 * Runs once the interstitial ad is closed. It reaches the fragment through the runnable and its
 * click listener, then starts the fragment's SeekToTask with the list position that was tapped.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlayPositionCallback implements InterstitialAdManager.OnAdClosedListener {
    final SongSelectRunnable owner;

    PlayPositionCallback(SongSelectRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        BaseMusicFragment fragment = owner.owner.fragment;
        fragment.new SeekToTask(fragment.getContext()).execute(new Integer[]{owner.position});
    }
}
