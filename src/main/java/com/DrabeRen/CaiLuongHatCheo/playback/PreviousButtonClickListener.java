/*
 * Click handler that builds a new PreviousTask with the fragment's context and executes it when
 * the fragment holds a player service; with no service the click does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Previous button for PlayerFragment: runs PreviousTask only while playerService is bound.
 */
class PreviousButtonClickListener implements View.OnClickListener {
    final PlayerFragment owner;

    PreviousButtonClickListener(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null)
            owner.new PreviousTask(owner.getContext()).execute();

    }
}
