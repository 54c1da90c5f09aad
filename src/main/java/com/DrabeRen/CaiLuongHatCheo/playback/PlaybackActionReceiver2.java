/*
 * Turns the playback service's action broadcasts into UI changes on TrichDoanFragment. Pause,
 * resume, play and stop each set the play button, and play and stop also move the list highlight.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackActionReceiver2 extends BroadcastReceiver {
    final TrichDoanFragment fragment;

    PlaybackActionReceiver2(TrichDoanFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Pause skips the whole chain and reaches the paused update at the end; stop first clears
        // the highlight and then falls through to that same update.
        if (!"action_pause".equals(action)) {
            if ("action_resume".equals(action)) {
                fragment.updatePlaybackUi(true);
                return;
            } else if ("action_play".equals(action)) {
                fragment.updatePlaybackUi(true);
                // A broadcast without a song_pos extra gives -1, which clears the highlight.
                fragment.songAdapter.setPlayingIndex(intent.getIntExtra("song_pos", -1));
                return;
            } else if (!"action_stop".equals(action)) {
                // Any other action returns here and changes nothing.
                return;
            } else {
                fragment.songAdapter.setPlayingIndex(-1);
            }
        }
        fragment.updatePlaybackUi(false);
    }
}
