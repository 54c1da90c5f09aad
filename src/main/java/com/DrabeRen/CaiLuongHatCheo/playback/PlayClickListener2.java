package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Previous button for PlayerFragment2: runs PreviousTrackTask; clicks are ignored while the
 * service is null.
 */
class PlayClickListener2 implements View.OnClickListener {
    final PlayerFragment2 owner;

    PlayClickListener2(PlayerFragment2 playerFragment2) {
        owner = playerFragment2;
    }

    @Override
    public void onClick(View view) {
        if (owner.service != null) {
            owner.new PreviousTrackTask(owner.getContext()).execute();
        }
    }
}
