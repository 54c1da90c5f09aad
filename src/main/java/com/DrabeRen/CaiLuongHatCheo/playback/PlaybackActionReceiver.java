/*
 * Turns the four playback broadcasts that PlayerFragment2 registers for into UI state. Resume and
 * play show the playing state, and play also marks the row given by the "song_pos" extra. Pause
 * shows the paused state, and stop clears the row mark before showing paused.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// === Class: PlaybackActionReceiver ===
class PlaybackActionReceiver extends BroadcastReceiver {

    final PlayerFragment2 owner;

    PlaybackActionReceiver(PlayerFragment2 fragment) {
        this.owner = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // "action_pause" and "action_stop" fall through to the paused state below
        if(!"action_pause".equals(action)) {
            if("action_resume".equals(action)) {
                this.owner.updatePlayState(true);
                return;
            }

            if("action_play".equals(action)) {
                this.owner.updatePlayState(true);
                // If the extra is missing, the default -1 clears the mark instead of marking a
                // row.
                int songPosition = intent.getIntExtra("song_pos", -1);
                this.owner.songAdapter.setPlayingIndex(songPosition);
                return;
            }

            if(!"action_stop".equals(action)) {
                // Actions other than the four registered ones are ignored.
                return;
            }

            this.owner.songAdapter.setPlayingIndex(-1);
        }

        this.owner.updatePlayState(false);
    }
}
