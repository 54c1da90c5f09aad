package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayClickListener3 implements View.OnClickListener {
    final SongListFragment owner;
    PlayClickListener3(SongListFragment songListFragment) {
        this.owner = songListFragment;
    }

    @Override
    public void onClick(View v) {
        // Runs the task only once bound. Clicks before the connection are dropped.
        if(owner.playService != null)
        {
            owner.new PauseToggleTask(owner.k()).execute();
        }
    }
}
