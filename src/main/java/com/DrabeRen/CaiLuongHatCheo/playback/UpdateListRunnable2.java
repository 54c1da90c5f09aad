/*
 * On the UI thread, replaces the songs in TuongFragment's songAdapter and calls
 * notifyDataSetChanged so the list redraws. songs is a raw List that is passed through as is.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class UpdateListRunnable2 implements Runnable {
    final SongLoadCallback2 owner;
    final List songs;

    UpdateListRunnable2(SongLoadCallback2 owner, List songs) {
        this.owner = owner;
        this.songs = songs;
    }

    @Override
    public void run() {
        owner.fragment.songAdapter.setSongs(songs);
        owner.fragment.songAdapter.notifyDataSetChanged();
    }
}
