/*
 * Click handler for HatCheoFragment that executes a PreviousTrackTask only while its service is
 * non-null; earlier clicks are silently ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final HatCheoFragment fragment;

    PreviousClickListener(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.service != null) {
            fragment.new PreviousTrackTask(fragment.getContext()).execute();
        }
    }
}
