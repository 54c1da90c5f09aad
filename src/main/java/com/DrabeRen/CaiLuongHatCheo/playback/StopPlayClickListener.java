package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Runs the owner's TogglePauseTask (play/pause) only while PlayerFragment holds a bound playerService.
 */
class StopPlayClickListener implements View.OnClickListener {
    final PlayerFragment owner;

    StopPlayClickListener(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null)
            owner.new TogglePauseTask(owner.getContext()).execute();
    }
}
