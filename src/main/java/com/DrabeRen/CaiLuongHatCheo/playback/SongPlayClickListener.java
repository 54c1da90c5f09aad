/*
 * Click handler for a TrichDoanFragment control that executes NextSongTask only when the
 * fragment's playerService field is non-null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

// === Class: SongPlayClickListener ===
class SongPlayClickListener implements View.OnClickListener {

    final TrichDoanFragment host;

    SongPlayClickListener(TrichDoanFragment fragment) {
        this.host = fragment;
    }

    public void onClick(View view) {
        TrichDoanFragment fragment = this.host;
        if(fragment.playerService != null) {
            (fragment.new NextSongTask(fragment.getContext())).execute(new Void[0]);
        }

    }
}
