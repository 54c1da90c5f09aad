/*
 * Runs SongLoader.buildSongList on the thread that loadFromDatabase starts.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

class LoaderRunnable implements Runnable {
    final SongLoader loader;

    LoaderRunnable(SongLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.buildSongList();
    }
}
