/*
 * Posts a loaded song list to the activity's UI thread as a ListUpdater, so the owning fragment's
 * list changes only on that thread.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.util.List;

class SongsLoadedListener extends SongLoader.NoOpListener {
    final HatCheoFragment owner;

    SongsLoadedListener(HatCheoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<Song> songList) {
        owner.getActivity().runOnUiThread(new ListUpdater(this, songList));
    }
}
