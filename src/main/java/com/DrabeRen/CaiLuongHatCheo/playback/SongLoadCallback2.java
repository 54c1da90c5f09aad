/*
 * Hops from SongLoader's callback to the activity's UI thread, where UpdateListRunnable2 swaps in
 * the songs. getActivity() must still be non-null when the load finishes.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

/**
 * Receives the loaded songs for TuongFragment.
 */
class SongLoadCallback2 extends SongLoader.NoOpListener {
    final TuongFragment fragment;

    SongLoadCallback2(TuongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        fragment.getActivity().runOnUiThread(new UpdateListRunnable2(this, songs));
    }
}
