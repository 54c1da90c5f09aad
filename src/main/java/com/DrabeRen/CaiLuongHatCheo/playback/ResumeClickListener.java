package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Runs TogglePauseTask, which calls togglePause, only while the service is bound.
 */
class ResumeClickListener implements View.OnClickListener {
    final CaVongCoFragment owner;

    ResumeClickListener(CaVongCoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null) owner.new TogglePauseTask(owner.getContext()).execute();
    }
}
