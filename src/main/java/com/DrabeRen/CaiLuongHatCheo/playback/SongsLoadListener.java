package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.Song;
import com.DrabeRen.CaiLuongHatCheo.data.SongLoader;

import java.util.List;

class SongsLoadListener extends SongLoader.NoOpListener {
    final SongListFragment fragment;

    SongsLoadListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        // Adapter changes are posted to the activity's UI thread, because views must only be
        // touched there.
        this.fragment.d().runOnUiThread(new SongListUpdater3(this, songs));
    }
}
