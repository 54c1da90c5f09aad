/*
 * Drives the app's main activity inside a Robolectric test the way a user would, by reading and
 * clicking its views by id. The constructor grants storage, launches through Host and blocks until
 * the song list shows at least one row. Only then is the activity captured, and every later method
 * works on that one activity. Anything that depends on background work, such as loading a list or
 * PlayService changing state, is awaited through host.waitUntil rather than checked at once. The
 * list's child 0 is a banner, so song index n is child n+1 in titles, tap and highlights.
 * playsThrough strings these helpers into one run of a category's playback checks.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after a first launch, used as a user would: the drawer, the song list, the
 * player's buttons and seek bar.
 */
public class MainScreen {
    public final Host host;
    public final ActivityPlayMusicOnlineMain activity;

    public MainScreen(Host host) {
        this.host = host;
        host.grantStorage();
        host.launch();
        // Both conditions are needed: the activity must exist before its list can be read, and an
        // empty list means the song table has not loaded yet.
        host.waitUntil(() -> host.last(ActivityPlayMusicOnlineMain.class) != null
                && !titles(host.last(ActivityPlayMusicOnlineMain.class)).isEmpty());
        activity = host.last(ActivityPlayMusicOnlineMain.class);
    }

    /** A length in milliseconds as the player shows it, mm:ss. */
    public static String time(int millis) {
        // Both parts truncate and are padded to two digits. For example, 181999 ms gives 181999 /
        // 60000 = 3 and 181 % 60 = 1, so it shows "03:01"; 59999 ms shows "00:59", not "01:00".
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    public static List<String> titles(ActivityPlayMusicOnlineMain activity) {
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // The loop starts at 1 to skip the banner, and only rows that are currently children of
        // the list are read.
        for (int i = 1; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_music_name)).getText().toString());
        }
        return titles;
    }

    public List<String> titles() {
        return titles(activity);
    }

    public PlayService service() {
        return host.service.get();
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public int image(int id) {
        // Returns the drawable resource id that Robolectric recorded when the image was set, so
        // callers compare it against R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public String title() {
        return ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    public boolean drawerOpen() {
        // The drawer counts as open only while the navigation view is VISIBLE; pick and
        // TheatreCategoriesTest rely on it closing after an entry is chosen.
        return activity.findViewById(R.id.nav_view).getVisibility() == View.VISIBLE;
    }

    /** Opens the drawer with the toolbar's button. */
    public void openDrawer() {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton among the toolbar's children, which is expected to be the
        // navigation button; the assertion fails the test if no click opened the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawerOpen());
    }

    private void pick(String entry) {
        openDrawer();
        ArrayList<View> rows = new ArrayList<>();
        activity.findViewById(R.id.nav_view).findViewsWithText(rows, entry, View.FIND_VIEWS_WITH_TEXT);
        // The first matching view is clicked; if no view shows the entry, get(0) throws
        // IndexOutOfBoundsException.
        rows.get(0).performClick();
    }

    /** Opens the drawer and picks the entry with this title. */
    public void choose(String entry) {
        pick(entry);
        // Waiting only for a non-empty list does not prove it is the new category's list; callers
        // such as showsList check the titles.
        host.waitUntil(() -> !titles().isEmpty());
    }

    /** Picks the entry and runs the main thread only until its screen shows, before it reaches PlayService. */
    public void appear(String entry) {
        // A newly shown screen brings a new seek bar, so the loop runs one main-thread task at a
        // time and stops at the first task after which this id resolves to a different view. This
        // leaves later tasks, including the connection to PlayService, still queued.
        View shown = activity.findViewById(R.id.seek_bar);
        pick(entry);
        while (activity.findViewById(R.id.seek_bar) == shown) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** How many receivers listen for the player's broadcasts. */
    public int playerListeners() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(host.app).getRegisteredReceivers()) {
            // Only receivers whose filter carries "action_play" are counted.
            if (wrapper.getIntentFilter().hasAction("action_play")) {
                count++;
            }
        }
        return count;
    }

    /** The category now shown; waits for its list to load. */
    public void showsList(List<String> titles) {
        // The comparison includes order and size, so a list holding only part of the titles keeps
        // the wait going.
        host.waitUntil(() -> titles.equals(titles()));
    }

    /** Taps the song at this index of the list (the banner comes first). */
    public void tap(int song) {
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        // The child is song + 1 because of the banner. The wait ends only once the service reports
        // that same index as playing.
        list.getChildAt(song + 1).performClick();
        host.waitUntil(() -> service().isPlaying() && service().getCurrentIndex() == song);
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Whether the list highlights exactly this song as the one playing. */
    public boolean highlights(int song) {
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as marked only if its play-state icon is visible and its background is
            // that exact color. A background that is not a ColorDrawable throws
            // ClassCastException.
            boolean marked = row.findViewById(R.id.img_playState).getVisibility() == View.VISIBLE
                    && ((ColorDrawable) row.getBackground()).getColor() == 0xFFCACCCA;
            // Every row must agree: marked exactly when it is the given song. For song 1, child 2
            // must be marked and children 1 and 3 not; song -1 passes only when no row is marked.
            if (marked != (i - 1 == song)) {
                return false;
            }
        }
        return true;
    }

    /** Drags the seek bar to this percentage of the song and lets go. */
    public void drag(int percent) {
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // setProgress alone would report the change with fromUser false. The listener is therefore
        // called by hand in the order a touch produces: start, change with fromUser true, then
        // stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(percent);
        listener.onProgressChanged(seekBar, percent, true);
        listener.onStopTrackingTouch(seekBar);
    }

    /**
     * The player's job on a category's screen: a tapped song plays with its row, title, label and
     * image shown; play/pause, next, previous and the seek bar act on playback.
     */
    public void playsThrough(String table, String label, int image) {
        tap(1);
        // List index 1 is the table's second file, so the URL must end in "/<table>/2.mp3".
        assertTrue(service().getCurrentSong().getUrl().endsWith("/" + table + "/2.mp3"));
        host.waitUntil(() -> highlights(1) && image(R.id.btn_play) == R.drawable.img_btn_pause);
        assertEquals(titles().get(1), text(R.id.tv_title_main));
        assertEquals(label, text(R.id.tv_tacgia_main));
        assertEquals(image, image(R.id.imghinhanhcasi));

        click(R.id.btn_play);
        host.waitUntil(() -> !service().isPlaying() && image(R.id.btn_play) == R.drawable.img_btn_play);
        click(R.id.btn_play);
        host.waitUntil(() -> service().isPlaying() && image(R.id.btn_play) == R.drawable.img_btn_pause);

        click(R.id.btn_next);
        // Next from index 1 must reach 2, and previous must bring it back to 1, with the list's
        // mark following each time.
        host.waitUntil(() -> service().getCurrentIndex() == 2 && highlights(2));
        click(R.id.btn_pre);
        host.waitUntil(() -> service().getCurrentIndex() == 1 && highlights(1));

        // songLength(2) is the length of file 2, which is list index 1.
        int length = Host.songLength(2);
        host.waitUntil(() -> time(length).equals(text(R.id.tv_music_length)));
        drag(50);
        // A 50 percent drag must put the position within 2000 ms of half the length.
        host.waitUntil(() -> Math.abs(service().getPosition() - length / 2) < 2000);
    }
}
