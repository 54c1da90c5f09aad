package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

/**
 * Does nothing until remoteService is set. A new NextSongTask is created per click, because an
 * AsyncTask runs only once.
 */
class PrevClickListener22 implements View.OnClickListener {
    final XoanFragment fragment;

    PrevClickListener22(XoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        XoanFragment fragment = this.fragment;
        if (fragment.remoteService != null) {
            fragment.new NextSongTask(fragment.getContext()).execute(new Void[0]);
        }
    }
}
