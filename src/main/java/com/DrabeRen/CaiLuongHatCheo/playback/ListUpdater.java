/*
 * Pushes a loaded song list into the adapter of the owner's fragment and calls
 * notifyDataSetChanged so every row is redrawn from the new list.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class ListUpdater implements Runnable {
    final SongsLoadedListener owner;
    final List songs;

    ListUpdater(SongsLoadedListener songsLoadedListener, List list) {
        this.owner = songsLoadedListener;
        this.songs = list;
    }

    @Override
    public void run() {
        this.owner.owner.adapter.setSongs(this.songs);
        this.owner.owner.adapter.notifyDataSetChanged();
    }
}
