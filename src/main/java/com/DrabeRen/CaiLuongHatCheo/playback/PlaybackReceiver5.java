/*
 * Maps the four playback broadcasts onto PlayerFragment4. Pause and stop mark the player as
 * stopped, while resume and play mark it as playing. Play also highlights the row named by the
 * "song_pos" extra, and stop clears the highlight with -1. Any other action is ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver5 extends BroadcastReceiver {
    final PlayerFragment4 fragment;

    PlaybackReceiver5(PlayerFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // action_pause skips every branch and falls through to the final updatePlayState(false);
        // action_stop reaches the same call after clearing the row.
        if (!"action_pause".equals(action)) {
            if ("action_resume".equals(action)) {
                fragment.updatePlayState(true);
                return;
            }
            if ("action_play".equals(action)) {
                fragment.updatePlayState(true);
                int songPosition = intent.getIntExtra("song_pos", -1);
                fragment.adapter.setPlayingIndex(songPosition);
                return;
            }
            if (!"action_stop".equals(action)) {
                return;
            }
            fragment.adapter.setPlayingIndex(-1);
        }
        fragment.updatePlayState(false);
    }
}
