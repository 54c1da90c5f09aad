package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PositionCallbackImpl implements InterstitialAdManager.OnAdClosedListener {

    final PlaybackRequest request;

    PositionCallbackImpl(PlaybackRequest playbackRequest) {
        this.request = playbackRequest;
    }

    @Override
    public void onAdClosed() {
        // Starts SeekTask for the stored position only once the interstitial ad has closed.
        this.request.owner.owner.new SeekTask(this.request.owner.owner.getContext()).execute(Integer.valueOf(this.request.position));
    }
}
