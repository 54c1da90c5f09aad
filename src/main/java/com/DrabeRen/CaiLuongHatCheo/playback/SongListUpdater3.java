/*
 * Runs on the UI thread to replace the adapter's song list with the loaded one, then calls
 * notifyDataSetChanged so the whole list redraws.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SongListUpdater3 implements Runnable {
    final SongsLoadListener listener;
    final List songs;

    SongListUpdater3(SongsLoadListener listener, List list) {
        this.listener = listener;
        this.songs = list;
    }

    @Override
    public void run() {
        this.listener.fragment.songAdapter.setSongs(this.songs);
        this.listener.fragment.songAdapter.notifyDataSetChanged();
    }
}
