package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.util.List;

/**
 * Passes PlayerFragment3's loaded songs to SongListUpdater2 through runOnUiThread, so the adapter
 * changes on the UI thread.
 */
class ListResultCallback extends SongLoader.NoOpListener {
    final PlayerFragment3 owner;

    ListResultCallback(PlayerFragment3 fragment4) {
        owner = fragment4;
    }

    @Override
    public void onLoaded(final List<Song> songList) {
        owner.getActivity().runOnUiThread(new SongListUpdater2(this, songList));
    }
}
