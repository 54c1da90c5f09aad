/*
 * Wraps a song list so a missing list counts as size 0 and getSong returns null for an index below
 * 0 or at or above the size; setSongs keeps the given list itself, so later changes to it show
 * through.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import java.util.List;

public class SongList {

    private List<Song> songs;

    public SongList(){
    }

    public int size() {
        return (songs == null) ? 0 : songs.size();
    }

    public Song getSong(int index) {
        if (index < size() && index >= 0) {
            return songs.get(index);
        }
        return null;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

}
