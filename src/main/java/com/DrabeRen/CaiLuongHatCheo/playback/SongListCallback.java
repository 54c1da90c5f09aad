package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.util.List;

/**
 * Receives TrichDoanFragment's loaded songs and posts them to the UI thread through
 * AdapterUpdater, which updates the song adapter there.
 */
class SongListCallback extends SongLoader.NoOpListener {
    final TrichDoanFragment owner;

    SongListCallback(TrichDoanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoaded(final List<Song> songList) {
        owner.getActivity().runOnUiThread(new AdapterUpdater(this, songList));
    }
}
