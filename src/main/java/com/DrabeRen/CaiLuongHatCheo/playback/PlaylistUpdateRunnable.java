/*
 * Hands a loaded song list to the fragment's adapter and redraws it; it is built to be posted to
 * the UI thread, where adapter changes must happen.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class PlaylistUpdateRunnable implements Runnable {
    final SongListCallback4 owner;
    final List songs;

    PlaylistUpdateRunnable(SongListCallback4 owner, List songs) {
        this.owner = owner;
        this.songs = songs;
    }

    public void run() {
        owner.fragment.songAdapter.setSongs(songs);
        owner.fragment.songAdapter.notifyDataSetChanged();
    }
}
