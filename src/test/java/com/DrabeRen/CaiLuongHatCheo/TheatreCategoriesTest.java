/*
 * Runs each of the six theatre categories of the drawer through MainScreen. A category is opened
 * by its drawer entry, its toolbar title and three-song list are checked, and then its songs are
 * played. CATEGORIES fixes, for each category, the entry text, the table named in song URLs, the
 * label and image the player shows, and the titles in list order. Each test calls start for a
 * fresh Host. The longer tests walk all categories in that one Host, so the song playing carries
 * over from one screen to the next. tearDown stops the Host that start created.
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

/** The six theatre categories of the drawer, chosen and played as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TheatreCategoriesTest {
    /** A drawer entry, its table, the label and image its songs show, and its songs' titles. */
    private static class Category {
        final String entry, table, label;
        final int image;
        final List<String> titles;

        Category(String entry, String table, String label, int image, String... titles) {
            this.entry = entry;
            this.table = table;
            this.label = label;
            this.image = image;
            // List.of makes an unmodifiable list and throws NullPointerException on a null title.
            this.titles = List.of(titles);
        }
    }

    /**
     * The order matters: one test reads the previous category's song, and another cycles through
     * the list with i % size.
     */
    private static final List<Category> CATEGORIES = List.of(
            new Category("Nhạc Chầu Văn", "NhacHatChauVan", "Hát Chầu Văn", R.drawable.hatchauvan,
                    "Cô đôi thượng ngàn", "Văn thờ Đức Thánh", "Cô bé đông cuông"),
            new Category("Nhạc Chèo", "NhacHatCheo", "Hát Chèo", R.drawable.hatcheo,
                    "Quan Âm Thị Kính", "Lưu Bình Dương Lễ", "Trương Viên"),
            new Category("Nhạc Tuồng Cải Lương", "NhacTuongCaiLuong", "Tuồng Cải Lương", R.drawable.tuongcailuong,
                    "Sơn Hậu", "Hồ Nguyệt Cô hóa cáo", "Ngao Cò tranh hùng"),
            new Category("Bài Ca Vọng Cổ", "NhacCaVongCo", "Ca Vọng Cổ", R.drawable.cavongco,
                    "Tình anh bán chiếu", "Dạ cổ hoài lang", "Võ Đông Sơ"),
            new Category("Trích Đoạn Tân Cổ", "NhacTrichDoanTanCo", "Trích Đoạn Tân Cổ", R.drawable.trichdoantanco,
                    "Lá thư xuân", "Đêm trao kỷ vật", "Chuyện tình Lan và Điệp"),
            new Category("Nhạc Cải Lương", "NhacCaiLuong", "Nhạc Cải Lương", R.drawable.tuongcailuong,
                    "Đời cô Lựu", "Lan và Điệp", "Tô Ánh Nguyệt"));

    private Host host;
    private MainScreen main;

    @After
    public void tearDown() {
        host.stop();
    }

    private void start() throws Exception {
        host = new Host();
        main = new MainScreen(host);
    }

    private void open(Category category) {
        main.choose(category.entry);
        // After a pick, the toolbar shows the entry's text and the drawer is closed.
        assertEquals(category.entry, main.title());
        assertFalse(main.drawerOpen());
        // The list must match the category's titles in order before anything is tapped.
        main.showsList(category.titles);
    }

    /** Taps this song of the category's list and waits until it plays from the category's table. */
    private void play(Category category, int song) {
        main.tap(song);
        // Song index n must play file n+1 from this category's own table.
        host.waitUntil(() -> main.service().getCurrentSong().getUrl().endsWith("/" + category.table + "/" + (song + 1) + ".mp3"));
    }

    private void playsThrough(Category category) throws Exception {
        start();
        open(category);
        main.playsThrough(category.table, category.label, category.image);
    }

    @Test
    public void chauVan() throws Exception {
        playsThrough(CATEGORIES.get(0));
    }

    @Test
    public void cheo() throws Exception {
        playsThrough(CATEGORIES.get(1));
    }

    @Test
    public void tuongCaiLuong() throws Exception {
        playsThrough(CATEGORIES.get(2));
    }

    @Test
    public void baiCaVongCo() throws Exception {
        playsThrough(CATEGORIES.get(3));
    }

    @Test
    public void trichDoanTanCo() throws Exception {
        playsThrough(CATEGORIES.get(4));
    }

    @Test
    public void caiLuong() throws Exception {
        playsThrough(CATEGORIES.get(5));
    }

    /**
     * A screen opened while a song plays shows that song, and marks its row only when the song is
     * of its own category.
     */
    @Test
    public void eachScreenOpenedDuringPlaybackShowsTheSongAndMarksOnlyItsOwnRow() throws Exception {
        start();
        for (int i = 0; i < CATEGORIES.size(); i++) {
            Category category = CATEGORIES.get(i);
            open(category);
            // From the second category on, the previous category's song, index (i - 1) % 3, is
            // still playing. This screen shows its title, label and image but marks no row. For
            // example, at i = 4 the previous category is Bài Ca Vọng Cổ with song 0, "Tình anh bán
            // chiếu".
            if (i > 0) {
                Category before = CATEGORIES.get(i - 1);
                assertTrue(category.entry, main.highlights(-1));
                assertEquals(before.titles.get((i - 1) % 3), main.text(R.id.tv_title_main));
                assertEquals(before.label, main.text(R.id.tv_tacgia_main));
                assertEquals(before.image, main.image(R.id.imghinhanhcasi));
            }
            // Songs rotate 0, 1, 2, 0, 1, 2 across the six categories.
            int song = i % 3;
            play(category, song);

            View list = main.activity.findViewById(R.id.recycler_view);
            // Choosing the same category again rebuilds its list. The old list view is kept so the
            // wait can tell the new one apart, and the new one must mark the playing row.
            main.choose(category.entry);
            host.waitUntil(() -> main.activity.findViewById(R.id.recycler_view) != list
                    && category.titles.equals(main.titles()));
            assertTrue(category.entry, main.highlights(song));
        }
    }

    /**
     * Each screen's clock and bar follow the song as it plays, and a stop from the notification
     * clears the marked row and shows the play button.
     */
    @Test
    public void eachScreenFollowsTheSongUntilTheNotificationStopsIt() throws Exception {
        start();
        for (Category category : CATEGORIES) {
            open(category);
            play(category, 1);
            int length = Host.songLength(2);
            host.waitUntil(() -> MainScreen.time(length).equals(main.text(R.id.tv_music_length)));
            main.drag(50);
            // After the 50 percent drag, 2500 ms of fake time must carry the bar past 50.
            host.advance(2500);
            SeekBar seekBar = main.activity.findViewById(R.id.seek_bar);
            host.waitUntil(() -> {
                int position = main.service().getPosition();
                // The clock must equal the position truncated to mm:ss, and the bar must equal the
                // integer share position * 100 / length. For example, 95000 of 183000 ms gives 51.
                return MainScreen.time(position).equals(main.text(R.id.tv_play_position)) && seekBar.getProgress() == position * 100 / length;
            });
            assertTrue(seekBar.getProgress() > 50);

            // The broadcast action is sent directly, which must stop playback, unmark the row and
            // show the play button.
            host.app.sendBroadcast(new Intent("cmd_exit"));
            host.waitUntil(() -> main.highlights(-1) && main.image(R.id.btn_play) == R.drawable.img_btn_play);
            assertFalse(main.service().isPlaying());
        }
    }

    /** A screen left for the next stops: only the shown one listens for the player, and a left one's clock stands still. */
    @Test
    public void aLeftScreenStopsListeningAndUpdating() throws Exception {
        start();
        // Song 0 plays from the default screen through every switch.
        main.tap(0);
        // i runs up to the size itself, so the last pass reopens the first category after the
        // sixth: seven screens in all.
        for (int i = 0; i <= CATEGORIES.size(); i++) {
            // The clock of the screen being left is kept. After the switch, it must not change
            // during 3000 ms of playback, and only one receiver may listen for "action_play".
            TextView left = main.activity.findViewById(R.id.tv_play_position);
            open(CATEGORIES.get(i % CATEGORIES.size()));
            String shown = left.getText().toString();
            host.advance(3000);
            assertEquals(shown, left.getText().toString());
            assertEquals(1, main.playerListeners());
        }
    }

    /** A song whose length can't be read still plays on each screen, which shows no length. */
    @Test
    public void aSongWithNoReadableLengthStillPlays() throws Exception {
        start();
        // ShadowMediaMetadataRetriever.reset clears the metadata Robolectric would report, so no
        // song length can be read.
        ShadowMediaMetadataRetriever.reset();
        for (Category category : CATEGORIES) {
            open(category);
            play(category, 1);
            host.waitUntil(() -> category.label.equals(main.text(R.id.tv_tacgia_main)));
            host.advance(1000);
            // With no readable length, the screen shows "00:00" while the song still plays.
            assertEquals("00:00", main.text(R.id.tv_music_length));
        }
    }

    /** The seek bar dragged as a screen shows, before the screen reaches the player, moves nothing. */
    @Test
    public void aDragBeforeTheScreenReachesThePlayerIsIgnored() throws Exception {
        start();
        main.tap(1);
        for (Category category : CATEGORIES) {
            // appear stops as soon as the new screen shows, before it reaches PlayService. A drag
            // at that moment must leave the position unchanged, and the list is then awaited
            // before the next category.
            main.appear(category.entry);
            int position = main.service().getPosition();
            main.drag(50);
            assertEquals(position, main.service().getPosition());
            main.showsList(category.titles);
        }
    }

    /** Play pressed on Bài Ca Vọng Cổ before the screen reaches the player pauses the song once it does. */
    @Test
    public void baiCaVongCoPlayPressedBeforeTheScreenReachesThePlayerPauses() throws Exception {
        start();
        main.tap(1);
        // Only Bài Ca Vọng Cổ is checked here. A play press made in the same window must take
        // effect once the screen reaches the service, pausing song 1.
        main.appear(CATEGORIES.get(3).entry);
        main.click(R.id.btn_play);
        host.waitUntil(() -> !main.service().isPlaying() && main.image(R.id.btn_play) == R.drawable.img_btn_play);
    }
}
