package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.ads.InterstitialAdManager;

class PlayPositionCallback implements InterstitialAdManager.OnAdClosedListener {
    final SongSelectRunnable owner;

    PlayPositionCallback(SongSelectRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // owner.owner is the SongItemClickListener6 that scheduled this, so the song starts only
        // once the interstitial closes, at the row position captured at click time.
        BaseMusicFragment fragment = owner.owner.fragment;
        fragment.new PlaySongTask(fragment.k()).execute(new Integer[]{owner.position});
    }
}
