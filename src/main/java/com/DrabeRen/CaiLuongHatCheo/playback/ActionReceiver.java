/*
 * Relays playback broadcasts to a HatChauVanFragment. Pause and resume only switch its play state,
 * play also highlights the row named by the song_pos extra, and stop clears the highlight.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {
    final HatChauVanFragment owner;

    ActionReceiver(HatChauVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("action_pause".equals(action)) {
            owner.updatePlayState(false);
        } else if ("action_resume".equals(action)) {
            owner.updatePlayState(true);
        } else if ("action_play".equals(action)) {
            owner.updatePlayState(true);
            // A play broadcast without song_pos yields -1, which clears the highlight.
            final int newPos = intent.getIntExtra("song_pos", -1);

            owner.adapter.setPlayingIndex(newPos);


        } else if ("action_stop".equals(action)) {

            owner.adapter.setPlayingIndex(-1);
            owner.updatePlayState(false);
        }
    }
}
