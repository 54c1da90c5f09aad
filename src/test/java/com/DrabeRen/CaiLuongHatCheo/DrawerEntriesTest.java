/*
 * Checks what each navigation drawer entry on the main screen does. Every test gets a fresh Host
 * and MainScreen and chooses one entry. It then expects the drawer to be closed and exactly one
 * intent handed to another app, and inspects that intent's action and data. The last test covers
 * the back button's press-twice-to-leave rule.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DrawerEntriesTest {
    private Host host;
    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        main = new MainScreen(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Host.deliver puts intents meant for other packages into elsewhere, so a size of 1 means the
     * entry started exactly one outside activity.
     */
    private Intent chosen(String entry) {
        main.choose(entry);
        assertFalse(main.drawerOpen());
        assertEquals(1, host.elsewhere.size());
        return host.elsewhere.get(0);
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        Intent intent = chosen("Đánh giá ứng dụng");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.DrabeRen.CaiLuongHatCheo", intent.getDataString());
    }

    @Test
    public void moreAppsOpensTheDevelopersPage() {
        Intent intent = chosen("Tải ứng dụng");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.activity.getString(R.string.LinkGoogleDeveloper), intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkAsText() {
        Intent intent = chosen("Chia sẻ");
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Only the ending is checked, so the share text's scheme and host may change without
        // failing this.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.DrabeRen.CaiLuongHatCheo"));
    }

    @Test
    public void exitGoesToTheHomeScreen() {
        Intent intent = chosen("Thoát");
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(Set.of(Intent.CATEGORY_HOME), intent.getCategories());
        // Going home leaves the main activity alive rather than finishing it.
        assertFalse(main.activity.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksOnceBeforeLeaving() {
        main.openDrawer();
        main.activity.onBackPressed();
        assertFalse(main.drawerOpen());
        // While the drawer is open, back only closes it, so no toast appears yet.
        assertEquals(0, ShadowToast.shownToastCount());

        main.activity.onBackPressed();
        assertEquals("Nhấn nút back lần nữa để thoát", ShadowToast.getTextOfLatestToast());
        // Three seconds after the first toast, the next back only shows a second toast, so the
        // confirm window has already lapsed by 3000 ms.
        host.advance(3000);
        main.activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.activity.isFinishing());

        // One second after the second toast falls inside the window, so this press finishes the
        // activity. The window therefore lies between 1000 and 3000 ms.
        host.advance(1000);
        main.activity.onBackPressed();
        assertTrue(main.activity.isFinishing());
    }
}
