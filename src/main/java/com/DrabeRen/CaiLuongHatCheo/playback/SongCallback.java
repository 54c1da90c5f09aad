package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.ads.InterstitialAdManager;

class SongCallback implements InterstitialAdManager.OnAdClosedListener {
    final PlayRunnable runnable;

    SongCallback(PlayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdClosed() {
        // The stored position is handed to SeekToTask, which passes it to the service's seekTo off
        // the UI thread.
        this.runnable.listener.fragment.new SeekToTask(this.runnable.listener.fragment.k()).execute(new Integer[]{Integer.valueOf(this.runnable.position)});
    }
}
