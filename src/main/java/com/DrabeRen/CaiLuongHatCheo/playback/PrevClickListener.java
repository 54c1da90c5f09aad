package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Previous button for HatChauVanFragment: runs PreviousTask only while the service is bound.
 */
class PrevClickListener implements View.OnClickListener {
    final HatChauVanFragment owner;

    PrevClickListener(HatChauVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.service != null)
            owner.new PreviousTask(owner.getContext()).execute();
    }
}
