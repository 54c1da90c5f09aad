package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Next button for PlayerFragment: runs NextTask only while playerService is bound.
 */
class NextClickListener4 implements View.OnClickListener {
    final PlayerFragment owner;

    NextClickListener4(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.playerService != null)
            owner.new NextTask(owner.k()).execute();

    }
}
