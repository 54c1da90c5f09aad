/*
 * Runs on the UI thread: gives the loaded list to the adapter, then calls notifyDataSetChanged so
 * the RecyclerView rebinds every row.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class UpdateAdapterRunnable implements Runnable {
    final SongListListener owner;
    final List songs;

    UpdateAdapterRunnable(SongListListener owner, List songs) {
        this.owner = owner;
        this.songs = songs;
    }

    @Override
    public void run() {
        owner.owner.songAdapter.setSongs(songs);
        owner.owner.songAdapter.notifyDataSetChanged();
    }
}
