package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class StopClickListener3 implements View.OnClickListener {
    final SongListFragment owner;
    StopClickListener3(SongListFragment songListFragment) {
        this.owner = songListFragment;
    }

    @Override
    public void onClick(View view) {

        // Runs the task only while the service is bound. Earlier clicks are ignored.
        if(owner.playService != null)
            owner.new PreviousSongTask(owner.k()).execute();
    }
}
