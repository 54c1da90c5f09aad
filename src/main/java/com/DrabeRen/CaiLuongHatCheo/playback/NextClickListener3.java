/*
 * On a click, runs a new TogglePauseTask on the BaseMusicFragment when its service is set, and
 * ignores the click otherwise. A new task is built each time because an AsyncTask executes only
 * once.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class NextClickListener3 implements View.OnClickListener {
    final BaseMusicFragment fragment;

    NextClickListener3(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BaseMusicFragment fragment = this.fragment;
        if (fragment.service != null) {
            fragment.new TogglePauseTask(fragment.getContext()).execute(new Void[0]);
        }
    }
}
