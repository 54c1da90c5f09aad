/*
 * Runs XoanFragment's TogglePauseTask when clicked, only once remoteService is connected; clicks
 * before the service binds do nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class ServiceTaskClickListener implements View.OnClickListener {
    final XoanFragment fragment;

    ServiceTaskClickListener(XoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.remoteService != null) {
            this.fragment.new TogglePauseTask(this.fragment.getContext()).execute(new Void[0]);
        }
    }
}
