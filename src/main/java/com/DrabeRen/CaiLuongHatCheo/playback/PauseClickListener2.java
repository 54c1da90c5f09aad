/*
 * Click handler for HatCheoFragment that starts a NextTrackTask when its service is non-null;
 * clicks before the connection arrives do nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PauseClickListener2 implements View.OnClickListener {

    final HatCheoFragment fragment;

    PauseClickListener2(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.service != null) {
            fragment.new NextTrackTask(fragment.getContext()).execute();
        }
    }
}
