/*
 * Maps the four playback broadcasts onto MusicPlayerFragment. Pause and resume only switch the
 * play state. Play also highlights the row taken from the "song_pos" extra, or -1 if that extra is
 * absent. Stop clears the highlight before showing the paused state.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerActionReceiver extends BroadcastReceiver {
    final MusicPlayerFragment fragment;

    PlayerActionReceiver(MusicPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first keeps a null action from throwing, and unknown actions fall
        // through untouched.
        if ("action_pause".equals(action)) {
            this.fragment.updatePlayState(false);
        } else if ("action_resume".equals(action)) {
            this.fragment.updatePlayState(true);
        } else if ("action_play".equals(action)) {
            this.fragment.updatePlayState(true);
            this.fragment.songAdapter.setPlayingIndex(intent.getIntExtra("song_pos", -1));
        } else if ("action_stop".equals(action)) {
            this.fragment.songAdapter.setPlayingIndex(-1);
            this.fragment.updatePlayState(false);
        }
    }
}
