/*
 * Keeps the player fragment's button and row highlight in step with playback broadcasts. Pause and
 * stop both fall through to updatePlayState(false), with stop also clearing the highlight with -1.
 * Resume and play show the playing state, and play highlights the "song_pos" extra, or -1 when it
 * is absent. Other actions are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver2 extends BroadcastReceiver {
    final PlayerFragment fragment;

    PlaybackReceiver2(PlayerFragment playerRFragment) {
        this.fragment = playerRFragment;
    }

    @Override
    public void onReceive( Context context,  Intent intent) {
        String action = intent.getAction();
        if (!"action_pause".equals(action)) {
            if ("action_resume".equals(action)) {
                this.fragment.updatePlayState(true);
                return;
            } else if ("action_play".equals(action)) {
                this.fragment.updatePlayState(true);
                this.fragment.songAdapter.setPlayingIndex(intent.getIntExtra("song_pos", -1));
                return;
            } else if (!"action_stop".equals(action)) {
                return;
            } else {
                this.fragment.songAdapter.setPlayingIndex(-1);
            }
        }
        this.fragment.updatePlayState(false);
    }
}
