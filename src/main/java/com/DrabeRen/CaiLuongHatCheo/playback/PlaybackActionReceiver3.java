/*
 * Turns the four playback broadcasts into BaseMusicFragment updates. Pause and stop show the play
 * icon, while resume and play call updateForPlayState with true. Play also highlights the row from
 * the song_pos extra, and stop clears the highlight. A play intent without song_pos gives -1,
 * which also clears the highlight.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackActionReceiver3 extends BroadcastReceiver {
    final BaseMusicFragment fragment;

    PlaybackActionReceiver3(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pause".equals(action)) {
            this.fragment.updateForPlayState(false);
        } else if ("action_resume".equals(action)) {
            this.fragment.updateForPlayState(true);
        } else if ("action_play".equals(action)) {
            this.fragment.updateForPlayState(true);
            this.fragment.songAdapter.setPlayingIndex(intent.getIntExtra("song_pos", -1));
        } else if ("action_stop".equals(action)) {
            this.fragment.songAdapter.setPlayingIndex(-1);
            this.fragment.updateForPlayState(false);
        }
    }
}
