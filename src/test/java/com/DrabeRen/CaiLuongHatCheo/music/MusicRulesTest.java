/*
 * Checks, under Robolectric, three rules of the music helpers: index lookup on SongList, the
 * minutes-and-seconds text of TimeFormatter, and a banner holder that survives a second bind. Each
 * test builds its own objects, so none depends on another's state.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of the music helpers the player screens rest on: SongList's bounds, TimeFormatter's text, the banner row. */
@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {

    @Test
    public void songListGivesNoSongOutsideItsBoundsNorBeforeItIsSet() {
        SongList list = new SongList();
        assertEquals(0, list.size());
        // An empty list has no index 0, so even the first position gives null rather than an
        // exception.
        assertNull(list.getSong(0));

        Song first = new Song("a", "http://a", "a", "FragmentNhacQueHuong", 10, 1);
        Song last = new Song("b", "http://b", "b", "FragmentNhacQueHuong", 10, 2);
        list.setSongs(List.of(first, last));
        assertEquals(2, list.size());
        assertSame(first, list.getSong(0));
        assertSame(last, list.getSong(1));
        assertNull(list.getSong(-1));
        assertNull(list.getSong(2));
    }

    @Test
    public void timeFormatterShowsWholeMinutesAndSecondsOfMilliseconds() {
        assertEquals("00:00", TimeFormatter.formatDuration(0));
        // 59999 ms is 59.999 s, and the seconds are cut, not rounded, so the text stays at 59.
        assertEquals("00:59", TimeFormatter.formatDuration(59999));
        // 243999 ms cuts to 243 s, which is 4 minutes and 3 seconds.
        assertEquals("04:03", TimeFormatter.formatDuration(243999));
        assertEquals("10:00", TimeFormatter.formatDuration(600000));
        // 6005000 ms is 6005 s, that is 100 minutes and 5 seconds, so minutes grow past two digits
        // instead of rolling into hours.
        assertEquals("100:05", TimeFormatter.formatDuration(6005000));
    }

    @Test
    public void theBannerBoundAgainKeepsItsSevenImagesAndOneTimer() {
        MusicAdapter adapter = new MusicAdapter(RuntimeEnvironment.getApplication());
        adapter.setSongs(List.of());
        MusicAdapter.BannerViewHolder banner = (MusicAdapter.BannerViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(banner, 0);
        FlipTimer first = banner.timer;
        // Binding the same holder a second time must replace the first timer rather than add a
        // second one, and must not add more images.
        adapter.onBindViewHolder(banner, 0);

        assertEquals(7, banner.flipper.getChildCount());
        assertTrue(shadowOf(first).isCancelled());
        assertTrue(shadowOf(banner.timer).hasStarted());
    }
}
