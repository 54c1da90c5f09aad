/*
 * Receives the loaded songs from SongLoader for PlayerFragment and posts SongListUpdateRunnable2
 * with them. The adapter is then updated on the UI thread, whichever thread calls onLoaded.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

class ListLoadCallback extends SongLoader.NoOpListener {
    final PlayerFragment fragment;

    ListLoadCallback(PlayerFragment playerFragment) {
        super();
        this.fragment = playerFragment;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        this.fragment.getActivity().runOnUiThread(new SongListUpdateRunnable2(this, songs));
    }
}
