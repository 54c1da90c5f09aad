/*
 * Receives loaded songs for a HatChauVanFragment and moves the list update to the UI thread, where
 * SongListUpdateRunnable hands the songs to the adapter.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;

class SongListCallback5 extends  SongLoader.NoOpListener{
        final HatChauVanFragment owner;
        SongListCallback5(HatChauVanFragment hatChauVanFragment) {
        this.owner = hatChauVanFragment;
        }
        @Override
        public void onLoaded(List<Song> songs) {

        this.owner.getActivity().runOnUiThread(new SongListUpdateRunnable(this, songs));
        }
        }
