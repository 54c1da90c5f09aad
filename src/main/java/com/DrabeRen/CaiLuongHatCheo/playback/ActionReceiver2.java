/*
 * Turns the four playback broadcasts into calls on the owning fragment, which set its play button
 * state and choose the row that the song adapter marks as playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver2 extends BroadcastReceiver {
    final CaVongCoFragment owner;

    ActionReceiver2(CaVongCoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pause".equals(action)) {
            owner.updatePlayState(false);
            return;
        }

        if ("action_resume".equals(action)) {
            owner.updatePlayState(true);
            return;
        }

        if ("action_play".equals(action)) {
            owner.updatePlayState(true);
            // A play broadcast without a "song_pos" extra yields -1, the same index the stop
            // branch uses to clear the highlight.
            int position = intent.getIntExtra("song_pos", -1);
            owner.songAdapter.setPlayingIndex(position);
            return;
        }

        if ("action_stop".equals(action)) {
            owner.songAdapter.setPlayingIndex(-1);
            owner.updatePlayState(false);
        }
    }
}
