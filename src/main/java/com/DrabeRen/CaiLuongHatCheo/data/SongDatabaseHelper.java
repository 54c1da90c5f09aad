/*
 * Serves song rows from a prebuilt SQLite file shipped in the app's assets. prepareDatabase copies
 * the asset into the app's database folder when it cannot be opened there, and getSongs then reads
 * a whole table into Song objects. One shared instance per process comes from getInstance.
 * onCreate and onUpgrade stay empty because the schema comes from the copied file.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.DrabeRen.CaiLuongHatCheo.music.Song;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SongDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The same name is used for the asset and for the file under the database folder.
     */
    private static String databaseFileName = "SH_NhacDanCaTanCoGiaoDuyen.jpg";
    private final Context context;
    private SQLiteDatabase database;
    @SuppressLint("StaticFieldLeak")
    private static SongDatabaseHelper instance;

    private SongDatabaseHelper(Context context) {
        super(context, databaseFileName, null, 1);
        this.context = context;
    }

    public static synchronized SongDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SongDatabaseHelper(context);
        }
        return instance;
    }

    // Copy the database from assets
    private void copyFromAssets() throws IOException {
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset; opening the
        // FileOutputStream truncates any existing file, so the copy replaces it.
        InputStream is = context.getAssets().open(databaseFileName);
        File outfile = context.getDatabasePath(databaseFileName);
        File outputDir = outfile.getParentFile();
        // The parent folder may not exist yet on a fresh install, and the output stream cannot
        // create it.
        if (outputDir != null && !outputDir.exists()) {
            outputDir.mkdirs();
        }

        outfile.createNewFile();
        FileOutputStream os = new FileOutputStream(outfile);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = is.read(buffer)) > 0) {
            os.write(buffer, 0, read);
        }

        os.flush();
        os.close();
        is.close();
    }

    // Don't need this, but Android's SQLiteOpenHelper class has defined it as an abstract method
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    // Don't need this either, same reason as above
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<Song> getSongs(String tableName) {
        ArrayList<Song> songs = new ArrayList<>();
        SongDatabaseHelper databaseHelper = SongDatabaseHelper.getInstance(context);
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // The table name goes straight into the query text rather than as a bound argument, since
        // SQLite cannot bind table names.
        Cursor dataset = database.rawQuery("SELECT * FROM " + tableName, null);

        // A table with no rows gives an empty list.
        while (dataset.moveToNext()) {
            // Columns are read by position: 0 id, 1 genre, 2 name, 3 url, 4 artist; any "2015" in
            // the genre is replaced by the text shown.
            String genre = dataset.getString(1).replace("2015", "năm nay");
            String url = dataset.getString(3);
            String name = dataset.getString(2);
            String artist = dataset.getString(4);
            // Duration is not read from the row; every song gets 10.
            int duration = 10;
            long id = dataset.getInt(0);

            Song item = new Song(genre, url, name, artist, duration, id);
            songs.add(item);
        }
        dataset.close();

        return songs;
    }

    // Need to close the database connection
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Reports whether the file opens read-only; a missing or unreadable file throws
     * SQLiteException, which leaves checkDb null and the result false.
     */
    public boolean databaseExists() {
        SQLiteDatabase checkDb = null;
        try {
            String myPath = context.getDatabasePath(databaseFileName).getPath();
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database not found
        }

        if (checkDb != null) {
            checkDb.close();
        }

        return checkDb != null;
    }

    public void prepareDatabase() throws IOException {
        boolean dbExist = databaseExists();

        if (!dbExist) {
            // Opening through the helper first creates the database folder and an empty file,
            // which copyFromAssets then overwrites with the asset.
            this.getReadableDatabase();
            try {
                copyFromAssets();
            } catch (IOException e) {
                // A failed copy surfaces as an unchecked Error rather than the declared
                // IOException, so callers catching IOException will not see it.
                throw new Error("Error copying database");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void deleteDatabase() {
        // Also removes the journal and other side files SQLite keeps beside the database; the call
        // needs API 16, hence the TargetApi mark.
        SQLiteDatabase.deleteDatabase(context.getDatabasePath(databaseFileName));
    }
}
