package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

/**
 * Once the interstitial closes, sends the tapped position through the fragment's SongSelectTask,
 * reached via owner.owner.owner.
 */
class ChangeSongCallback implements InterstitialAdManager.OnAdClosedListener {
    final DelayedSongPicker owner;

    ChangeSongCallback(DelayedSongPicker delayedSongPicker) {
        owner = delayedSongPicker;
    }

    @Override
    public void onAdClosed() {
        owner.owner.owner.new SongSelectTask(owner.owner.owner.getContext()).execute(Integer.valueOf(owner.position));
    }
}
