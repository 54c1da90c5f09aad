/*
 * Receives the song list SongLoader loads for CaVongCoFragment and moves the adapter update onto
 * the UI thread through a SetSongsRunnable, so the adapter is only touched there.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

class SongListLoadedCallback extends SongLoader.NoOpListener {
    final CaVongCoFragment owner;

    SongListLoadedCallback(CaVongCoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoaded(List<Song> list) {
        owner.getActivity().runOnUiThread(new SetSongsRunnable(this, list));
    }
}
