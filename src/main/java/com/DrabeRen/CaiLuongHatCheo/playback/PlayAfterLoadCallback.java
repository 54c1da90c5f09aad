package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlayAfterLoadCallback implements InterstitialAdManager.OnAdClosedListener {

    final PlayDelayRunnable owner;

    PlayAfterLoadCallback(PlayDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        MusicPlayerFragment fragment = owner.owner.fragment;
        // The list position from the original item click is what ServiceCallTask receives here.
        fragment.new ServiceCallTask(fragment.getContext()).execute(owner.position);
    }
}
