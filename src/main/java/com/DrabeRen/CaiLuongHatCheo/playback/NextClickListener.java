/*
 * Click handler for HatCheoFragment that runs a TogglePauseTask once the service is connected;
 * clicks before then are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final HatCheoFragment fragment;

    NextClickListener(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.service != null) {
            fragment.new TogglePauseTask(fragment.getContext()).execute();
        }
    }
}
