package com.DrabeRen.CaiLuongHatCheo.playback;

import java.util.List;

class UpdateListRunnable
    implements Runnable
{
    final List songs;
    final SongListCallback3 outer;

    UpdateListRunnable(SongListCallback3 songlistcallback3, List list)
    {
        outer = songlistcallback3;
        songs = list;
    }

    @Override
    public void run()
    {
        // Runs on the UI thread. The songs are set first, then the adapter is notified.
        outer.owner.songAdapter.setSongs(songs);
        outer.owner.songAdapter.notifyDataSetChanged();
    }
}
