/*
 * Click listener for MusicPlayerFragment that runs PreviousTrackTask on a background thread with
 * the fragment's context, but only while playerService is connected. Clicks made while
 * disconnected are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {
    final MusicPlayerFragment musicPlayerFragment;

    PlayButtonListener(MusicPlayerFragment musicPlayerFragment) {
        this.musicPlayerFragment = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.musicPlayerFragment.playerService != null) {
            MusicPlayerFragment musicPlayerFragment = this.musicPlayerFragment;
            musicPlayerFragment.new PreviousTrackTask(musicPlayerFragment.getContext()).execute();
        }
    }
}
