/*
 * Click handler for a PlayerFragment3 control that executes the fragment's PreviousTask, doing
 * nothing while the fragment's service field is null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

// === Class: ReplayClickListener ===
class ReplayClickListener implements View.OnClickListener {

    final PlayerFragment3 host;

    ReplayClickListener(PlayerFragment3 fragment) {
        this.host = fragment;
    }

    public void onClick(View view) {
        PlayerFragment3 fragment = this.host;
        if(fragment.service != null) {
            (fragment.new PreviousTask(fragment.getContext())).execute(new Void[0]);
        }

    }
}
