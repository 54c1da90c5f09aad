/*
 * Loader listener for PlayerFragment2 that forwards the loaded list to the UI thread, where
 * SongListUpdater applies it.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

class SongLoadCallback extends SongLoader.NoOpListener {
    final PlayerFragment2 owner;

    SongLoadCallback(PlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<Song> list) {
        // getActivity() is null once the fragment is detached, so this callback must arrive while
        // the fragment is still attached.
        this.owner.getActivity().runOnUiThread(new SongListUpdater(this, list));
    }
}
