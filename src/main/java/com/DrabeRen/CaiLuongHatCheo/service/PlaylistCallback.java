/*
 * Receives the songs SongLoader reads and hands them to the owning service's playlist through
 * setSongs.
 */
package com.DrabeRen.CaiLuongHatCheo.service;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.util.List;

class PlaylistCallback extends SongLoader.NoOpListener {

  final PlayService service;

  PlaylistCallback(PlayService service) {
    super();
    this.service = service;
  }

  @Override
  public void onLoaded(List<Song> songList) {
    service.playlist.setSongs(songList);
  }
}
