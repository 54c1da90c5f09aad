package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.common.Song;
import com.DrabeRen.CaiLuongHatCheo.common.SongLoader;

import java.util.List;

/**
 * Receives the loaded songs for HomeFragment.
 */
class SongLoadCallback2 extends SongLoader.NoOpListener {
    final HomeFragment fragment;

    SongLoadCallback2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        // The adapter must change on the UI thread, and onLoaded may arrive from another thread.
        fragment.d().runOnUiThread(new UpdateListRunnable2(this, songs));
    }
}
