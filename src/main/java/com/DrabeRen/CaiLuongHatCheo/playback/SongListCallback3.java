/*
 * Loader callback for BaseMusicFragment that hands the loaded list to an UpdateListRunnable
 * through runOnUiThread. That call runs it at once on the main thread and posts it from any other
 * thread.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;

import java.util.List;

class SongListCallback3 extends SongLoader.NoOpListener
{
    final BaseMusicFragment owner;

    SongListCallback3(BaseMusicFragment baseMusicFragment)
    {
        owner = baseMusicFragment;
    }

    @Override
    public void onLoaded(List<Song> list)
    {
        owner.getActivity().runOnUiThread(new UpdateListRunnable(this, list));
    }
}
