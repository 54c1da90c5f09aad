/*
 * Receives the songs SongLoader loaded for BaiCaVongCoFragment and posts SongListUpdater3 to the
 * activity's UI thread, so the adapter is changed only on that thread.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

class SongsLoadListener extends SongLoader.NoOpListener {
    final BaiCaVongCoFragment fragment;

    SongsLoadListener(BaiCaVongCoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        this.fragment.getActivity().runOnUiThread(new SongListUpdater3(this, songs));
    }
}
