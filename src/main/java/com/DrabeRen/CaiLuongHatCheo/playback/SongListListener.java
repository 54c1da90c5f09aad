/*
 * Forwards a loaded song list to the activity's UI thread, where UpdateAdapterRunnable gives it to
 * the owning fragment's adapter.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.util.List;

class SongListListener extends SongLoader.NoOpListener {
    final MusicPlayerFragment owner;

    SongListListener(MusicPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<Song> list) {
        owner.getActivity().runOnUiThread(new UpdateAdapterRunnable(this, list));
    }
}
