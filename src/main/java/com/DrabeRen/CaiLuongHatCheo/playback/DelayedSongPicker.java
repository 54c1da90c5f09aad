/*
 * Runs when SongItemClickListener4's delay ends and shows the shared interstitial;
 * ChangeSongCallback then starts the song at the stored position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DelayedSongPicker implements Runnable {
    final SongItemClickListener4 owner;
    /**
     * Adapter position of the tapped row, passed on when the ad closes.
     */
    final int position;

    DelayedSongPicker(SongItemClickListener4 fragment3, int position2) {
        owner = fragment3;
        position = position2;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new ChangeSongCallback(this));
    }
}
