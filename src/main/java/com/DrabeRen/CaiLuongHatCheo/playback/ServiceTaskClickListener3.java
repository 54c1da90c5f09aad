/*
 * Runs TuongFragment's NextSongTask when clicked, only while playService is non-null, so clicks
 * before the bind completes are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class ServiceTaskClickListener3 implements View.OnClickListener {
    final TuongFragment fragment;

    ServiceTaskClickListener3(TuongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.playService != null) {
            this.fragment.new NextSongTask(this.fragment.getContext()).execute(new Void[0]);
        }
    }
}
