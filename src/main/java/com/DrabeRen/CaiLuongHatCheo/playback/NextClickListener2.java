/*
 * Click handler for a PlayerFragment3 control that executes the fragment's TogglePauseTask, doing
 * nothing while the fragment's service field is null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

// === Class: NextClickListener2 ===
class NextClickListener2 implements View.OnClickListener {

    final PlayerFragment3 host;

    NextClickListener2(PlayerFragment3 fragment) {
        this.host = fragment;
    }

    public void onClick(View view) {
        PlayerFragment3 fragment = this.host;
        if(fragment.service != null) {
            (fragment.new TogglePauseTask(fragment.getContext())).execute(new Void[0]);
        }

    }
}
