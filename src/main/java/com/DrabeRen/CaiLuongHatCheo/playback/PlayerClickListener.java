/*
 * On click, runs the fragment's PreviousTask, and ignores clicks while no service is bound.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final PlayerFragment4 fragment;

    PlayerClickListener(PlayerFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.service != null) {
            fragment.new PreviousTask(fragment.getContext()).execute(new Void[0]);
        }
    }
}
