package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

/**
 * Holds the tapped position until the interstitial closes, so the seek is requested only after the
 * ad is dismissed.
 */
class PositionCallback implements InterstitialAdManager.OnAdClosedListener {
    final ItemPlayRunnable runnable;

    PositionCallback(ItemPlayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdClosed() {
        // The stored position is handed to PlaySongTask, which passes it to the service's seekTo
        // off the UI thread.
        this.runnable.listener.fragment.new PlaySongTask(this.runnable.listener.fragment.getContext()).execute(new Integer[]{Integer.valueOf(this.runnable.position)});
    }
}
