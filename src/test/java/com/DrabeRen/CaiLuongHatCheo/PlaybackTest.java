/*
 * Plays the default Quê Hương list of four songs through PlayService and checks what the screen
 * and the foreground notification show. setUp launches the main screen with MainScreen and keeps
 * the service it bound. Each test then drives playback from list taps, the screen's buttons, a
 * PlayController binder from onBind, or buttons inflated from the notification's RemoteViews.
 * Throughout, list index n is file n+1 and Host.songLength(n+1). Time moves only through
 * host.advance.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayMode;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playback on the Quê Hương screen through PlayService, from the list, the buttons and the notification. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private Host host;
    private MainScreen screen;
    private PlayService service;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        screen = new MainScreen(host);
        service = screen.service();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps the song and waits for the task playing it to finish on its thread (the notification is its last step). */
    private void play(int song) {
        screen.tap(song);
        // Waiting for the highlight alone is not enough: the notification must also be posted
        // before tests read or press it.
        host.waitUntil(() -> screen.highlights(song) && shadowOf(service).getLastForegroundNotification() != null);
    }

    private static int seconds(String shown) {
        // Reads an "mm:ss" display as seconds: "03:05" gives 3 * 60 + 5 = 185.
        return Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3));
    }

    @Test
    public void aTappedSongPlaysWithItsRowTitleLabelLengthAndProgress() {
        play(2);
        // Index 2 is file 3.mp3 of the NhacQueHuong folder.
        assertEquals("http://content-server.example/A_Data/Music/NhacQueHuong/3.mp3", service.getCurrentSong().getUrl());
        host.waitUntil(() -> screen.image(R.id.btn_play) == R.drawable.img_btn_pause
                && "03:03".equals(screen.text(R.id.tv_music_length)));
        assertEquals("Về quê", screen.text(R.id.tv_title_main));
        assertEquals("Nhạc Quê Hương", screen.text(R.id.tv_tacgia_main));
        assertEquals(R.drawable.tuongcailuong, screen.image(R.id.imghinhanhcasi));

        host.advance(60000);
        int played = service.getPosition();
        int shown = seconds(screen.text(R.id.tv_play_position));
        // The clock truncates and may lag one update behind the player. The played time must
        // therefore lie in [shown, shown + 2) seconds; for example, shown 60 allows 60000 to 61999
        // ms.
        assertTrue(shown * 1000 <= played && played < shown * 1000 + 2000);
        SeekBar seekBar = screen.activity.findViewById(R.id.seek_bar);
        // The bar's progress must be within one point of the exact played percentage of
        // songLength(3).
        assertEquals(played * 100.0 / Host.songLength(3), seekBar.getProgress(), 1);
        host.advance(1000);
        // One more second of fake time must move the clock by exactly one second.
        assertEquals(shown + 1, seconds(screen.text(R.id.tv_play_position)));
    }

    @Test
    public void playPauseNextPreviousAndTheSeekBarControlPlayback() {
        play(3);
        // From the last index, 3, next wraps to 0, and previous then wraps back to 3.
        screen.click(R.id.btn_next);
        host.waitUntil(() -> service.getCurrentIndex() == 0 && screen.highlights(0));
        screen.click(R.id.btn_pre);
        host.waitUntil(() -> service.getCurrentIndex() == 3 && screen.highlights(3));

        screen.click(R.id.btn_play);
        host.waitUntil(() -> !service.isPlaying() && screen.image(R.id.btn_play) == R.drawable.img_btn_play);
        screen.click(R.id.btn_play);
        host.waitUntil(() -> service.isPlaying() && screen.image(R.id.btn_play) == R.drawable.img_btn_pause);

        host.waitUntil(() -> "03:04".equals(screen.text(R.id.tv_music_length)));
        screen.drag(50);
        // Half of songLength(4) within a second, and the drag must not change which song is
        // current.
        host.waitUntil(() -> Math.abs(service.getPosition() - Host.songLength(4) / 2) < 1000);
        assertEquals(3, service.getCurrentIndex());
    }

    @Test
    public void anEndedSongGivesWayAsThePlayModeSays() throws Exception {
        PlayController binder = PlayController.Stub.asInterface(service.onBind(new Intent()));
        play(3);
        // A fresh service starts in LOOP mode.
        assertEquals(PlayMode.LOOP, binder.getPlayMode());
        // Letting song 3 run to its end makes LOOP wrap to index 0.
        host.advance(Host.songLength(4));
        host.waitUntil(() -> service.getCurrentIndex() == 0 && screen.highlights(0));

        binder.setPlayMode(PlayMode.LOOP_SINGLE);
        // In LOOP_SINGLE, an ended song restarts itself, so the index stays 0 and the position
        // falls back under half.
        host.advance(Host.songLength(1));
        assertEquals(0, binder.getCurrentIndex());
        assertTrue(binder.isPlaying() && binder.getCurrentPosition() < Host.songLength(1) / 2);
        // Manual skips still move through the list in LOOP_SINGLE: next goes 0 to 1, then two
        // previous steps go 1, 0, 3.
        binder.skipToNext(false);
        assertEquals(1, binder.getCurrentIndex());
        binder.playPrevious();
        binder.playPrevious();
        assertEquals(3, binder.getCurrentIndex());

        binder.setPlayMode(PlayMode.NORMAL);
        // In NORMAL mode, the end of the last song stops playback and clears the index to -1; the
        // screen then unmarks all rows and shows the play icon.
        host.advance(Host.songLength(4));
        assertEquals(-1, binder.getCurrentIndex());
        assertFalse(binder.isPlaying());
        host.waitUntil(() -> screen.highlights(-1) && screen.image(R.id.btn_play) == R.drawable.img_btn_play);

        binder.setPlayMode(PlayMode.RANDOM);
        assertEquals(PlayMode.RANDOM, binder.getPlayMode());
        binder.playIndex(0);
        boolean inOrder = true;
        // In RANDOM mode, every skip must land in 0..3. At least one of twenty skips must differ
        // from the plain successor (before + 1) % 4, so a strict 0, 1, 2, 3, 0 order fails.
        for (int i = 0; i < 20; i++) {
            int before = binder.getCurrentIndex();
            binder.skipToNext(false);
            assertTrue(binder.getCurrentIndex() >= 0 && binder.getCurrentIndex() < 4);
            inOrder &= binder.getCurrentIndex() == (before + 1) % 4;
        }
        assertFalse(inOrder);
    }

    private View notificationView(RemoteViews views) {
        // RemoteViews are inflated into real views here so their text can be read and their
        // buttons clicked.
        return views.apply(host.app, new FrameLayout(host.app));
    }

    private void press(int button) {
        // The latest notification is read on each press, because the service posts a new one after
        // each change.
        notificationView(shadowOf(service).getLastForegroundNotification().contentView).findViewById(button).performClick();
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsControlPlayback() {
        play(0);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertFalse(shadowOf(service).isForegroundStopped());
        NotificationManager manager = host.app.getSystemService(NotificationManager.class);
        // The channel must not be muted, which importance NONE would mean.
        assertTrue(manager.getNotificationChannel(notification.getChannelId()).getImportance() > NotificationManager.IMPORTANCE_NONE);
        // Both the collapsed and the expanded layout must carry song 0's title.
        for (RemoteViews views : new RemoteViews[]{notification.contentView, notification.bigContentView}) {
            assertEquals("Quê hương tuổi thơ tôi", ((TextView) notificationView(views).findViewById(R.id.tv_title)).getText().toString());
        }

        press(R.id.btn_next);
        host.waitUntil(() -> service.getCurrentIndex() == 1 && screen.highlights(1)
                && "Liên khúc Xuân năm nay".equals(screen.text(R.id.tv_title_main)));
        press(R.id.btn_pre);
        host.waitUntil(() -> service.getCurrentIndex() == 0 && screen.highlights(0));
        press(R.id.btn_play);
        host.waitUntil(() -> !service.isPlaying() && screen.image(R.id.btn_play) == R.drawable.img_btn_play);
        ImageView playIcon = notificationView(shadowOf(service).getLastForegroundNotification().contentView).findViewById(R.id.btn_play);
        // After pausing, the notification's play button must show the play icon, not pause.
        assertEquals(R.drawable.img_btn_play, shadowOf(playIcon.getDrawable()).getCreatedFromResId());

        // Exit clears the index, stops playback, removes the foreground state and unmarks the
        // list.
        press(R.id.exit);
        host.waitUntil(() -> service.getCurrentIndex() == -1 && screen.highlights(-1));
        assertFalse(service.isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
