package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class SongCallback implements InterstitialAdManager.OnAdClosedListener {
    final PlayRunnable runnable;

    SongCallback(PlayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdClosed() {
        // The stored position is handed to SeekTask, which passes it to the service's seekTo off
        // the UI thread.
        this.runnable.listener.owner.new SeekTask(this.runnable.listener.owner.getContext()).execute(new Integer[]{Integer.valueOf(this.runnable.position)});
    }
}
