package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Runs PlayerFragment2's NextTrackTask, ignoring clicks while its service is null.
 */
class StopClickListener implements View.OnClickListener {
    final PlayerFragment2 owner;

    StopClickListener(PlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.service != null) {
            owner.new NextTrackTask(owner.getContext()).execute();
        }
    }
}
