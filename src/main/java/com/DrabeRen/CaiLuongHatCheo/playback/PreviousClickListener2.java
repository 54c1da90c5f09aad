package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Runs PlayerFragment2's TogglePauseTask on click, but only while its service is non-null.
 */
class PreviousClickListener2 implements View.OnClickListener {
    final PlayerFragment2 owner;

    PreviousClickListener2(PlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.service != null) {
            owner.new TogglePauseTask(owner.getContext()).execute();
        }
    }
}
