/*
 * Checks edge rules of playback against a fresh Host per test: how the clock and seek bar round,
 * and what PlayService does with no table, a restart with no intent, or an empty table. Each test
 * assigns host on its first line, and tearDown stops it. Two tests go through MainScreen; the
 * others bind to PlayService directly through PlayController or drive SongLoader on its own.
 * Database-backed tests call prepareDatabase before anything reads a table.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules playback rests on: the progress display's arithmetic, PlayService without a table, a table with no rows. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {
    private Host host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theProgressShowsThePlayedShareAndTimeCutDownNotRounded() throws Exception {
        host = new Host();
        MainScreen screen = new MainScreen(host);
        // Song 0 is file 1, whose displayed length is "03:01".
        screen.tap(0);
        host.waitUntil(() -> "03:01".equals(screen.text(R.id.tv_music_length)));
        PlayController binder = PlayController.Stub.asInterface(screen.service().onBind(new Intent()));
        binder.togglePause();
        // Paused, the position stands still while the progress ticks go on.
        binder.seekTo(Host.songLength(1) - 1);
        // While paused, a second of fake time lets the progress display tick without moving the
        // position. For a length of 181000 ms, the position 180999 must show "03:00", and 180999 *
        // 100 / 181000 must give 99. Rounding would give "03:01" and 100 instead.
        host.advance(1000);

        assertEquals("03:00", screen.text(R.id.tv_play_position));
        assertEquals(99, ((SeekBar) screen.activity.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void withNoTableLoadedNextAndPreviousStopInsteadOfPlaying() throws Exception {
        host = new Host();
        // The service is taken without any screen or start command, so it has no table and no
        // songs.
        PlayService service = host.service.get();
        PlayController binder = PlayController.Stub.asInterface(service.onBind(new Intent()));
        binder.skipToNext(false);
        binder.playPrevious();

        // Index -1 means no current song: next and previous leave nothing selected instead of
        // playing.
        assertEquals(-1, binder.getCurrentIndex());
        assertFalse(binder.isPlaying());
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        // Only the most recent broadcast is checked, and it must be the stop action.
        assertEquals("action_stop", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aStartNamingNoTableReloadsTheLastTable() throws Exception {
        host = new Host();
        SongDatabaseHelper.getInstance(host.app).prepareDatabase();
        PlayService service = host.service.get();
        // This start command names the NhacHatCheo table through the "myTable" extra.
        host.service.withIntent(new Intent(host.app, PlayService.class).putExtra("myTable", "NhacHatCheo")).startCommand(0, 1);
        // Loading is asynchronous, so playIndex(0) is retried until it actually starts playing.
        host.waitUntil(() -> {
            service.playIndex(0);
            return service.isPlaying();
        });
        Song loaded = service.getCurrentSong();

        // A null intent names no table. The service must reload the last table it was given rather
        // than keep the old list.
        service.onStartCommand(null, 0, 2);
        host.waitUntil(() -> {
            service.playIndex(0);
            // A different Song object proves the list was loaded again; the URL check then proves
            // it came from the same table.
            return service.getCurrentSong() != loaded;
        });
        assertEquals(loaded.getUrl(), service.getCurrentSong().getUrl());
        assertTrue(loaded.getUrl().endsWith("/NhacHatCheo/1.mp3"));
    }

    @Test
    public void aTableWithNoRowsLoadsAsAnEmptyList() throws Exception {
        host = new Host();
        SongDatabaseHelper.getInstance(host.app).prepareDatabase();
        // The table is kept but all its rows are deleted.
        SongDatabaseHelper.getInstance(host.app).getWritableDatabase().execSQL("DELETE FROM NhacHatCheo");
        List<List<Song>> loaded = new ArrayList<>();
        new SongLoader(host.app, new SongLoader.NoOpListener() {
            @Override
            public void onLoaded(List<Song> songs) {
                loaded.add(songs);
            }
        }, "NhacHatCheo").loadFromDatabase();
        host.waitUntil(() -> !loaded.isEmpty());
        // An empty table must reach onLoaded as an empty list, not null, and onLoaded must still
        // be called.
        assertEquals(List.of(), loaded.get(0));
    }
}
