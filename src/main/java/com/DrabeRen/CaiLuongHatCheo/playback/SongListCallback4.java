/*
 * Receives the songs produced by the loader and posts the adapter update to the UI thread through
 * runOnUiThread, where list views must be changed.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

class SongListCallback4 extends SongLoader.NoOpListener {
    final XoanFragment fragment;

    SongListCallback4(XoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        fragment.getActivity().runOnUiThread(new PlaylistUpdateRunnable(this, songs));
    }
}
