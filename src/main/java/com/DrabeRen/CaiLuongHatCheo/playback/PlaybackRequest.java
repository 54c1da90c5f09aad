/*
 * Delayed task from PlaylistItemClickListener that keeps the clicked position and calls show on
 * the InterstitialAdManager singleton with a PositionCallbackImpl built around itself.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class PlaybackRequest implements Runnable {
    final PlaylistItemClickListener owner;
    final int position;

    PlaybackRequest(PlaylistItemClickListener listener, int pos) {
        owner = listener;
        position = pos;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().show(new PositionCallbackImpl(this));
    }
}
