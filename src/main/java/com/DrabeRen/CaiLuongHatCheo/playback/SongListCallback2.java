/*
 * Receives the song list loaded for PlayerFragment4 and posts AdapterUpdater2 to the UI thread, so
 * the adapter is changed only there, whatever thread onLoaded is called on.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

// === Class: SongListCallback2 ===
class SongListCallback2 extends SongLoader.NoOpListener {

    final PlayerFragment4 owner;

    SongListCallback2(PlayerFragment4 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        this.owner.getActivity().runOnUiThread(new AdapterUpdater2(this, songs));
    }
}
