/*
 * Runs the six folk categories from the drawer through Host and MainScreen. The first six tests
 * each build a fresh host in opens, then check the category's title, the closed drawer and its
 * first three songs, and play one through. The later tests share a single host across all
 * CATEGORIES and switch screens with reopen. They check which song is marked, the notification's
 * exit, the seek bar following playback, a left screen going quiet, an unreadable length and an
 * early drag. tearDown stops whichever host the test built.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.List;

/** Six categories from the drawer, each chosen, listed and played as a user would. */
@RunWith(RobolectricTestRunner.class)
public class FolkCategoriesTest {
    private Host host;
    private MainScreen main;

    @After
    public void tearDown() {
        host.stop();
    }

    private void opens(String entry, List<String> songs) throws Exception {
        host = new Host();
        main = new MainScreen(host);
        main.choose(entry);
        assertEquals(entry, main.title());
        assertFalse(main.drawerOpen());
        main.showsList(songs);
    }

    @Test
    public void quanHo() throws Exception {
        opens("Nhạc Dân Ca Quan Họ", List.of("Người ơi người ở đừng về", "Mời trầu", "Còn duyên"));
        // The second argument matches the label that CATEGORIES pairs with this entry. Several
        // categories below share the tuongcailuong drawable and differ only in table and label.
        main.playsThrough("NhacDanCaQuanHo", "Dân Ca Quan Họ", R.drawable.dancaquanho);
    }

    @Test
    public void hatXam() throws Exception {
        opens("Nhạc Hát Xẩm", List.of("Xẩm chợ", "Theo chân Bác", "Mục hạ vô nhân"));
        main.playsThrough("NhacHatXam", "Nhạc Hát Xẩm", R.drawable.trichdoancailuong);
    }

    @Test
    public void caTru() throws Exception {
        opens("Nhạc Ca Trù", List.of("Hồng hồng tuyết tuyết", "Bạc tình", "Tỳ bà hành"));
        main.playsThrough("NhacCaTru", "Nhạc Ca Trù", R.drawable.tuongcailuong);
    }

    @Test
    public void viDam() throws Exception {
        opens("Dân Ca Ví Dặm", List.of("Giận mà thương", "Ví đò đưa", "Câu hò bên bờ Hiền Lương"));
        main.playsThrough("NhacDanCaViDam", "Dân Ca Ví Dặm", R.drawable.tuongcailuong);
    }

    @Test
    public void hatXoan() throws Exception {
        opens("Nhạc Hát Xoan", List.of("Xoan Phú Thọ", "Mó cá", "Đúm"));
        main.playsThrough("NhacHatXoan", "Nhạc Hát Xoan", R.drawable.tuongcailuong);
    }

    @Test
    public void tanCoGiaoDuyen() throws Exception {
        opens("Tân Cổ Giao Duyên", List.of("Sầu nữ ca", "Duyên phận", "Hoa nở về đêm"));
        main.playsThrough("NhacTanCoGiaoDuyen", "Tân Cổ Giao Duyên", R.drawable.tancogaoduyen);
    }

    /**
     * Each row pairs a drawer entry with the text tv_tacgia_main shows while one of that
     * category's songs plays. For Quan Họ the two differ; for the rest they are the same.
     */
    private static final String[][] CATEGORIES = {
            {"Nhạc Dân Ca Quan Họ", "Dân Ca Quan Họ"}, {"Nhạc Hát Xẩm", "Nhạc Hát Xẩm"},
            {"Nhạc Ca Trù", "Nhạc Ca Trù"}, {"Dân Ca Ví Dặm", "Dân Ca Ví Dặm"},
            {"Nhạc Hát Xoan", "Nhạc Hát Xoan"}, {"Tân Cổ Giao Duyên", "Tân Cổ Giao Duyên"}};

    /** Chooses the entry and waits for its screen to be a new one. */
    private void reopen(String entry) {
        // The old list view is kept so the wait can tell a newly built screen from the old one.
        // Checking titles alone would already pass on the previous screen, which also has three
        // rows.
        View list = main.activity.findViewById(R.id.recycler_view);
        main.choose(entry);
        // Three titles means the new list has loaded, since every category here shows three songs.
        host.waitUntil(() -> main.activity.findViewById(R.id.recycler_view) != list && main.titles().size() == 3);
    }

    /**
     * Opened while one of its songs plays, a category marks that song's row; opened while another
     * category's song plays, it marks none and names the other category.
     */
    @Test
    public void aCategoryOpenedDuringPlaybackMarksOnlyItsOwnSong() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        // Category i plays while category i + 1 is opened, and the modulo wraps the last back to
        // the first. Every category is therefore opened once while playing its own song and once
        // while another category's song plays.
        for (int i = 0; i < CATEGORIES.length; i++) {
            String[] playing = CATEGORIES[i], other = CATEGORIES[(i + 1) % CATEGORIES.length];
            reopen(playing[0]);
            // Row 1, the second song, is the one played and later expected to be marked.
            main.tap(1);
            host.waitUntil(() -> playing[1].equals(main.text(R.id.tv_tacgia_main)));
            reopen(other[0]);
            // Opening another category must not change what plays, so the author label still names
            // the playing category.
            host.waitUntil(() -> playing[1].equals(main.text(R.id.tv_tacgia_main)));
            assertTrue(main.highlights(-1));
            reopen(playing[0]);
            // Polled rather than asserted, so the mark may appear at any point within waitUntil's
            // 20-second limit.
            host.waitUntil(() -> main.highlights(1));
        }
    }

    /** The notification's exit stops the song: each category's screen unmarks it and shows play. */
    @Test
    public void exitFromTheNotificationUnmarksTheSong() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        for (String[] category : CATEGORIES) {
            reopen(category[0]);
            main.tap(1);
            host.waitUntil(() -> main.highlights(1));
            // Sent through the application context, so any receiver registered for cmd_exit gets
            // it just as the notification's exit would deliver it.
            host.app.sendBroadcast(new Intent("cmd_exit"));
            // Both are polled together: no row marked and the play button showing its play image.
            host.waitUntil(() -> main.highlights(-1) && main.image(R.id.btn_play) == R.drawable.img_btn_play);
        }
    }

    /** While a song plays, each category's seek bar and position label follow it. */
    @Test
    public void theSeekBarAndPositionFollowThePlayingSong() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        // Row 2 lasts 180000 + 2000 = 182000 ms, so half is 91000 ms.
        int length = Host.songLength(2);
        for (String[] category : CATEGORIES) {
            reopen(category[0]);
            main.tap(1);
            // Waits for both the label and the formatted full length before moving the clock, so
            // the position read afterwards comes from a loaded song.
            host.waitUntil(() -> category[1].equals(main.text(R.id.tv_tacgia_main)) && MainScreen.time(length).equals(main.text(R.id.tv_music_length)));
            host.advance(length / 2);
            int at = main.service().getPosition();
            SeekBar seekBar = main.activity.findViewById(R.id.seek_bar);
            // The player may have run a little before advance, so the position is at least half
            // rather than exactly half.
            assertTrue(at >= length / 2);
            // The label updates on one-second ticks, so it may show the position or the second
            // before it.
            assertTrue(List.of(MainScreen.time(at), MainScreen.time(at - 1000)).contains(main.text(R.id.tv_play_position)));
            // At 91000 of 182000 the expected progress is 50. One point either way absorbs the int
            // truncation in the app's percent.
            assertTrue(Math.abs(seekBar.getProgress() - at * 100 / length) <= 1);
        }
    }

    /** A screen left for the next stops: only the shown one listens for the player, and a left one's clock stands still. */
    @Test
    public void aLeftScreenStopsListeningAndUpdating() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        // Row 0 starts playing before any category is chosen, so every screen visited has a song
        // whose clock would tick.
        main.tap(0);
        // The loop runs seven times because i reaches CATEGORIES.length. The last pass reopens the
        // first category, which leaves the sixth screen behind.
        for (int i = 0; i <= CATEGORIES.length; i++) {
            // The label is captured from the screen about to be left; after reopen it belongs to a
            // view no longer shown.
            TextView left = main.activity.findViewById(R.id.tv_play_position);
            reopen(CATEGORIES[i % CATEGORIES.length][0]);
            String shown = left.getText().toString();
            // Three seconds would move a running label by about three ticks, so an unchanged text
            // shows its updates stopped.
            host.advance(3000);
            assertEquals(shown, left.getText().toString());
            // A single listener on the player means the left screen removed its own.
            assertEquals(1, main.playerListeners());
        }
    }

    /** A song whose length can't be read still plays on each screen, which shows no length. */
    @Test
    public void aSongWithNoReadableLengthStillPlays() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        // Clears the durations that answerSongs gave the metadata retriever, so no length can be
        // read. The media player's lengths stay registered.
        ShadowMediaMetadataRetriever.reset();
        for (String[] category : CATEGORIES) {
            reopen(category[0]);
            main.tap(1);
            host.waitUntil(() -> category[1].equals(main.text(R.id.tv_tacgia_main)));
            // One second of clock lets the screen settle before the length label is read.
            host.advance(1000);
            assertEquals("00:00", main.text(R.id.tv_music_length));
        }
    }

    /** The seek bar dragged as a screen shows, before the screen reaches the player, moves nothing. */
    @Test
    public void aDragBeforeTheScreenReachesThePlayerIsIgnored() throws Exception {
        host = new Host();
        main = new MainScreen(host);
        // Row 1 plays before the loop, so each category appears while a song is already playing.
        main.tap(1);
        for (String[] category : CATEGORIES) {
            // appear does not wait for the list, unlike reopen, so the drag lands before the new
            // screen reaches the player.
            main.appear(category[0]);
            int position = main.service().getPosition();
            main.drag(50);
            // The position is compared before and after, so any seek caused by the drag fails the
            // test.
            assertEquals(position, main.service().getPosition());
            // Waiting for three titles lets the screen finish loading before the next category
            // appears over it.
            host.waitUntil(() -> main.titles().size() == 3);
        }
    }
}
