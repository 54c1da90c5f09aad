package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final CaVongCoFragment fragment;

    PauseClickListener(CaVongCoFragment caVongCoFragment) {
        this.fragment = caVongCoFragment;
    }

    @Override
    public void onClick( View view) {
        // Ignored until the service is bound; the remote call runs in NextTask, off the main
        // thread.
        if (this.fragment.playerService != null) {
            this.fragment.new NextTask(this.fragment.getContext()).execute(new Void[0]);
        }
    }
}
