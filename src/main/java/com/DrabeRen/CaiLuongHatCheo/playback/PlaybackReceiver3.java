/*
 * Maps the four playback broadcasts onto HatCheoFragment: pause and resume only change the play
 * state, play also highlights a list row, and stop clears the highlight before showing the paused
 * state.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver3 extends BroadcastReceiver {

    final HatCheoFragment fragment;

    PlaybackReceiver3(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pause".equals(action)) {
            fragment.updatePlayState(false);

        } else if ("action_resume".equals(action)) {
            fragment.updatePlayState(true);

        } else if ("action_play".equals(action)) {
            fragment.updatePlayState(true);
            // A play broadcast without song_pos yields -1, the same value stop uses to mean no
            // highlighted row.
            int songIndex = intent.getIntExtra("song_pos", -1);
            fragment.adapter.setPlayingIndex(songIndex);

        } else if ("action_stop".equals(action)) {
            fragment.adapter.setPlayingIndex(-1);
            fragment.updatePlayState(false);
        }
    }
}
