package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class StartTaskListener implements View.OnClickListener {

    final HatChauVanFragment fragment;

    StartTaskListener(HatChauVanFragment hatChauVanFragment) {
        this.fragment = hatChauVanFragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until the fragment's service is set; NextTask gets no arguments.
        if (this.fragment.service != null) {
            this.fragment.new NextTask(this.fragment.getContext()).execute(new Void[0]);
        }
    }
}
