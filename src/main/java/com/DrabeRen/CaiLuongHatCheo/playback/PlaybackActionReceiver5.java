/*
 * Broadcast receiver that TuongFragment registers for playback actions. It maps each action to the
 * play button icon and the adapter's highlighted row, and ignores any other action.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackActionReceiver5 extends BroadcastReceiver {
    final TuongFragment fragment;

    PlaybackActionReceiver5(TuongFragment fragment) {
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
            // A play broadcast without song_pos yields -1, which clears the highlight the same way
            // a stop does.
            int intExtra = intent.getIntExtra("song_pos", -1);
            fragment.songAdapter.setPlayingIndex(intExtra);
        } else if ("action_stop".equals(action)) {
            fragment.songAdapter.setPlayingIndex(-1);
            fragment.updatePlayState(false);
        }
    }
}
