/*
 * Runs on the UI thread and gives TrichDoanFragment's song adapter the loaded list, then refreshes
 * it so the rows redraw.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class AdapterUpdater implements Runnable {
    final SongListCallback owner;
    final List songs;

    AdapterUpdater(SongListCallback fragment, List list) {
        owner = fragment;
        songs = list;
    }

    @Override
    public void run() {
        // setSongs must come before notifyDataSetChanged, or the adapter redraws the old list.
        owner.owner.songAdapter.setSongs(songs);
        owner.owner.songAdapter.notifyDataSetChanged();
    }
}
