/*
 * Click handler that builds a new NextTask with the fragment's context and executes it when the
 * fragment holds a player service; with no service the click does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Next button for PlayerFragment: runs NextTask (skip to the next song) only while playerService
 * is bound.
 */
class NextButtonClickListener implements View.OnClickListener {
    final PlayerFragment owner;

    NextButtonClickListener(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null)
            owner.new NextTask(owner.getContext()).execute();

    }
}
