/*
 * Posted after a list click, this shows the interstitial ad and hands DownloadCallback the clicked
 * position, so the song request comes from the ad-closed callback.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlaySongRunnable2 implements Runnable {
    final SongItemClickListener7 owner;
    final int position;

    PlaySongRunnable2(SongItemClickListener7 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new DownloadCallback(this));
    }
}
