package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SongListUpdateRunnable implements Runnable {
    final SongListCallback5 outer;
    final List songs;

    SongListUpdateRunnable(SongListCallback5 outer, List songs) {
        this.outer = outer;
        this.songs = songs;
    }
    @Override
    public void run() {
        // Runs on the UI thread. The adapter gets the new list before notifyDataSetChanged().
        this.outer.owner.adapter.setSongs(this.songs);
        this.outer.owner.adapter.notifyDataSetChanged();
    }
}
