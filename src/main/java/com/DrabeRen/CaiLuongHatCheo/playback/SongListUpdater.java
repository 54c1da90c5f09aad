/*
 * Runnable that hands a loaded song list to the owner fragment's adapter and then redraws every
 * row with notifyDataSetChanged.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class SongListUpdater implements Runnable {

    final SongLoadCallback fragment;
    final List songs;

    SongListUpdater(SongLoadCallback fragment, List songs) {
        this.fragment = fragment;
        this.songs = songs;
    }

    @Override
    public void run() {
        fragment.owner.songAdapter.setSongs(songs);
        fragment.owner.songAdapter.notifyDataSetChanged();
    }
}
