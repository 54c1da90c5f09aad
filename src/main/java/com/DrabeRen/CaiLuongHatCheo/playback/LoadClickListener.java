package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Runs PreviousTask, which calls playPrevious, only while the service is bound.
 */
class LoadClickListener implements View.OnClickListener {
    final CaVongCoFragment owner;

    LoadClickListener(CaVongCoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null) owner.new PreviousTask(owner.getContext()).execute();
    }
}
