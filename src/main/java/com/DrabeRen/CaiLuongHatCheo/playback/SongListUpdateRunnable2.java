/*
 * UI-thread step of PlayerFragment's song loading. It replaces the adapter's songs with the loaded
 * list and calls notifyDataSetChanged, so the list redraws with the new rows.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SongListUpdateRunnable2 implements Runnable {
    final List songs;
    final ListLoadCallback outer;

    SongListUpdateRunnable2(ListLoadCallback listLoadCallback, List list) {
        this.outer = listLoadCallback;
        this.songs = list;
    }

    @Override
    public void run() {
        this.outer.fragment.songAdapter.setSongs(this.songs);
        this.outer.fragment.songAdapter.notifyDataSetChanged();
    }
}
