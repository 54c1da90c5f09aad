/*
 * Replaces the adapter's songs through the callback's owner, then calls notifyDataSetChanged so
 * the list redraws with the new data.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SongListUpdater2 implements Runnable {
    final ListResultCallback owner;
    final List songs;

    SongListUpdater2(ListResultCallback owner, List songs) {
        this.owner = owner;
        this.songs = songs;
    }

    @Override
    public void run() {
        this.owner.owner.adapter.setSongs(this.songs);
        this.owner.owner.adapter.notifyDataSetChanged();
    }
}
