package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.ads.InterstitialAdManager;

class PlayAfterLoadCallback implements InterstitialAdManager.OnAdClosedListener {

    final PlayDelayRunnable owner;

    PlayAfterLoadCallback(PlayDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        MusicPlayerFragment fragment = owner.owner.fragment;
        // The list position from the original item click is what SeekTask receives here.
        fragment.new SeekTask(fragment.k()).execute(owner.position);
    }
}
