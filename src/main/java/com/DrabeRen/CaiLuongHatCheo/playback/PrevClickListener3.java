/*
 * Runs a new NextSongTask on the BaseMusicFragment when its service is set, and does nothing
 * otherwise. Each click builds a new task because an AsyncTask runs only once.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PrevClickListener3 implements View.OnClickListener {
    final BaseMusicFragment fragment;

    PrevClickListener3(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BaseMusicFragment fragment = this.fragment;
        if (fragment.service != null) {
            fragment.new NextSongTask(fragment.getContext()).execute(new Void[0]);
        }
    }
}
