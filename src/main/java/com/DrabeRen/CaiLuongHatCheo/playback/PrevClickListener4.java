package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Previous button for PlayerFragment: runs PrevTask only while playerService is bound.
 */
class PrevClickListener4 implements View.OnClickListener {
    final PlayerFragment owner;

    PrevClickListener4(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null)
            owner.new PrevTask(owner.k()).execute();

    }
}
