/*
 * Runs on the UI thread, posted by SongListCallback2, to give a loaded song list to the owning
 * PlayerFragment4's adapter and then redraw every row.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

// === Class: AdapterUpdater2 ===
class AdapterUpdater2 implements Runnable {

    final SongListCallback2 outer;
    final List songs;

    AdapterUpdater2(SongListCallback2 callback, List songList) {
        this.outer = callback;
        this.songs = songList;
    }

    public void run() {
        this.outer.owner.adapter.setSongs(this.songs);
        this.outer.owner.adapter.notifyDataSetChanged();
    }
}
