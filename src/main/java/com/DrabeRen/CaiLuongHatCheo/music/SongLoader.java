/*
 * Loads the songs of one database table and hands a rebuilt list to a SongLoadListener.
 * loadFromDatabase reads the table on the calling thread into the songs field, then starts a new
 * thread that runs buildSongList. buildSongList reports onStart, then either onError or onLoaded
 * with the list. When run this way, the listener calls arrive on that background thread, not the
 * main thread.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.content.ContentResolver;
import android.content.Context;

import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class SongLoader {
    /**
     * Appended to by each loadFromDatabase call and not cleared in this class, so a second call
     * lists the table's rows twice.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    private Context context;
    private SongLoadListener listener;
    private String tableName;

    public SongLoader(Context context, SongLoadListener listener, String tableName) {
        this.context = context;
        this.tableName = tableName;
        this.listener = listener;
    }

    /**
     * Listener whose three callbacks do nothing, for callers that need none.
     */
    public static class NoOpListener implements SongLoadListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onLoaded(List<Song> songs) {

        }

        @Override
        public void onError() {

        }

    }

    final void buildSongList() {
        if (listener != null)
            listener.onStart();

        ContentResolver cr = context.getContentResolver();
        // Without a ContentResolver the loader reports onError and stops before building any list.
        if (cr == null) {
            if (listener != null)
                listener.onError();
            return;
        }

        List<Song> list = new ArrayList<>();

        // An empty table gives an empty list.
        int i = 0;
        while (i < songs.size()) {
            String name = songs.get(i).getName();
            String title = songs.get(i).getTitle();
            String artist = songs.get(i).getUrl();
            String album = songs.get(i).getGenre();
            // Duration is fixed at 100000 for every song and narrowed to int when passed on.
            long duration = 100000;
            long id = songs.get(i).getId();

            // Each song is rebuilt with its title, url, name and genre passed in this argument
            // order, keeping the same id.
            list.add(new Song(title, artist, name, album, (int) duration, id));
            i++;
        }

        if (listener != null)
            listener.onLoaded(list);
    }

    public void loadFromDatabase() {
        songs.addAll(SongDatabaseHelper.getInstance(context).getSongs(tableName));

        new Thread(new LoaderRunnable(this)).start();
    }

    public interface SongLoadListener {
        void onStart();

        void onLoaded(List<Song> songs);

        void onError();
    }
}
