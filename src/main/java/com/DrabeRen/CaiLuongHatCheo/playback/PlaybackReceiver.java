/*
 * Broadcast receiver that mirrors playback actions into the fragment held in service. Pause and
 * stop set the play state to false, while resume and play set it to true. Play and stop also
 * change the adapter's playing index.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver extends BroadcastReceiver {
    final BaiCaVongCoFragment service;

    PlaybackReceiver(BaiCaVongCoFragment fragment) {
        this.service = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the literal keeps a null action from throwing; null or unknown actions
        // match no branch and are ignored.
        if ("action_pause".equals(action)) {
            this.service.updatePlayState(false);
        } else if ("action_resume".equals(action)) {
            this.service.updatePlayState(true);
        } else if ("action_play".equals(action)) {
            this.service.updatePlayState(true);
            // If song_pos is absent, the index becomes -1, the same value stop uses to clear it.
            this.service.songAdapter.setPlayingIndex(intent.getIntExtra("song_pos", -1));
        } else if ("action_stop".equals(action)) {
            // stopping clears the playing position before pausing
            this.service.songAdapter.setPlayingIndex(-1);
            this.service.updatePlayState(false);
        }
    }
}
