/*
 * Play button handler for BaiCaVongCoFragment. It runs TogglePauseTask only while the service
 * proxy is set, so a click before binding or after a disconnect does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final BaiCaVongCoFragment fragment;

    PlayButtonClickListener(BaiCaVongCoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.service != null) {
            fragment.new TogglePauseTask(fragment.getContext()).execute(new Void[0]);
        }
    }
}
