package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Play button for HatChauVanFragment: runs TogglePauseTask only while the service is bound.
 */
class PlayClickListener implements View.OnClickListener {
    final HatChauVanFragment owner;

    PlayClickListener(HatChauVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.service != null)
            owner.new TogglePauseTask(owner.getContext()).execute();

    }
}
