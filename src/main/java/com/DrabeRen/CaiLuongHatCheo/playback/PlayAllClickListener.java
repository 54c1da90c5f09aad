/*
 * Click handler for MusicPlayerFragment that executes a TogglePauseTask only when playerService is
 * non-null, so clicks made before connection are dropped.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayAllClickListener implements View.OnClickListener {

    final MusicPlayerFragment fragment;

    PlayAllClickListener(MusicPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.playerService != null) {
            fragment.new TogglePauseTask(fragment.getContext()).execute();
        }
    }
}
