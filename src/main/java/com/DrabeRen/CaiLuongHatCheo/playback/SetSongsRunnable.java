/*
 * Runs on the UI thread for SongListLoadedCallback, handing the loaded list to the owning
 * CaVongCoFragment's adapter and then redrawing every row.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SetSongsRunnable implements Runnable {
    final SongListLoadedCallback callback;
    final List songs;

    SetSongsRunnable(SongListLoadedCallback loadedCallback, List list) {
        callback = loadedCallback;
        songs = list;
    }

    @Override
    public void run() {
        callback.owner.songAdapter.setSongs(songs);
        callback.owner.songAdapter.notifyDataSetChanged();
    }
}
