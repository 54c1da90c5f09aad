/*
 * Turns playback broadcasts into updates of an XoanFragment. Pause and resume only change the play
 * state. Play also marks the row given by song_pos, and stop clears the row with -1 before turning
 * the state off. Any other action is ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackActionReceiver4 extends BroadcastReceiver {
    final XoanFragment owner;

    PlaybackActionReceiver4(XoanFragment xoanFragment) {
        this.owner = xoanFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("action_pause".equals(action)) {
            this.owner.updatePlayState(false);
        } else if ("action_resume".equals(action)) {
            this.owner.updatePlayState(true);
        } else if ("action_play".equals(action)) {
            owner.updatePlayState(true);
            // A missing song_pos yields -1, which clears the highlight.
            int playingIndex = intent.getIntExtra("song_pos", -1);
            owner.songAdapter.setPlayingIndex(playingIndex);
        }
        else if ("action_stop".equals(action)){
            owner.songAdapter.setPlayingIndex(-1);
            this.owner.updatePlayState(false);
        }
    }
}
