/*
 * Checks the splash activity's first-run and later-run paths against the files served by Host's
 * server. The data file is saved under the package folder in external storage, and a stored data
 * code sits in SharedPreferences; together they decide whether the data is fetched again before
 * the main activity opens. installedBefore lays down the state a first run leaves, then calls
 * Host.newProcess before launching. The permission test leaves storage ungranted and answers the
 * request by hand. Each test creates its own Host, which tearDown stops.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Host host;

    @After
    public void tearDown() {
        host.stop();
    }

    private File dataFile() {
        return new File(Environment.getExternalStorageDirectory(), host.app.getPackageName() + "/SH_NhacDanCaTanCoGiaoDuyen.jpg");
    }

    private int storedCode() {
        // An absent key reads as 1, so a run that never stores the code and one that stores 1 look
        // the same here.
        return host.app.getSharedPreferences("DataSaveTimeQC", Context.MODE_PRIVATE).getInt("codedatanew", 1);
    }

    @Test
    public void firstLaunchDownloadsTheDataAndShowsTheQueHuongList() throws Exception {
        host = new Host();
        host.grantStorage();
        host.launch();
        host.waitUntil(() -> host.last(ActivityPlayMusicOnlineMain.class) != null
                && !MainScreen.titles(host.last(ActivityPlayMusicOnlineMain.class)).isEmpty());

        // The downloaded file must be byte-identical to Host.DATABASE_ASSET.
        assertArrayEquals(Files.readAllBytes(Host.DATABASE_ASSET.toPath()), Files.readAllBytes(dataFile().toPath()));
        assertEquals(List.of("Quê hương tuổi thơ tôi", "Liên khúc Xuân năm nay", "Về quê", "Mùa lúa chín"),
                MainScreen.titles(host.last(ActivityPlayMusicOnlineMain.class)));
        assertEquals(1, storedCode());
        // The splash must finish once it has handed off to the main activity.
        assertTrue(host.last(SplashActivityScreenn.class).isFinishing());
    }

    /** The state a first launch leaves: the data file downloaded and the database copied. */
    private void installedBefore() throws Exception {
        dataFile().getParentFile().mkdirs();
        // The marker text makes it visible whether a later launch overwrote the file.
        Files.write(dataFile().toPath(), "old data".getBytes(StandardCharsets.UTF_8));
        SongDatabaseHelper.getInstance(host.app).prepareDatabase();
        // The helper is closed once the database is copied.
        SongDatabaseHelper.getInstance(host.app).close();
        Host.newProcess();
    }

    @Test
    public void laterLaunchOpensTheMainScreenWhileTheDataCodeIsTheSame() throws Exception {
        host = new Host();
        host.grantStorage();
        installedBefore();
        host.launch();
        // Waits until the splash's static items list holds at least five entries, then advances
        // 3500 ms of fake time before checking.
        host.waitUntil(() -> SplashActivityScreenn.items.size() >= 5);
        host.advance(3500);

        assertTrue(host.last(ActivityPlayMusicOnlineMain.class) != null);

        // With an unchanged code, the file keeps its marker text and the stored code stays 1.
        assertEquals("old data", new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));
        assertEquals(1, storedCode());
    }

    @Test
    public void laterLaunchWithAHigherCodeFetchesTheDataAgainAndStoresTheCode() throws Exception {
        // Builds a server root in a temporary folder whose config raises idquangcao of the
        // data_code entry from "1" to "2". The root serves the config under both TK_DemoAccount
        // and TK_SampleUser, plus the database file under MyDatabase.
        File root = Files.createTempDirectory("server").toFile();
        File config = new File(root, "A_Data/ServerQuangCao/TK_DemoAccount/SH_NhacDanCaTanCoGiaoDuyen.php");
        config.getParentFile().mkdirs();
        String json = new String(Files.readAllBytes(new File(Host.SERVER_ROOT, "A_Data/ServerQuangCao/TK_DemoAccount/SH_NhacDanCaTanCoGiaoDuyen.php").toPath()), StandardCharsets.UTF_8);
        // The replace matches only this exact text. If the served JSON is formatted differently,
        // nothing changes and the later check for code 2 fails.
        Files.write(config.toPath(), json.replace("\"data_code\", \"idquangcao\": \"1\"", "\"data_code\", \"idquangcao\": \"2\"").getBytes(StandardCharsets.UTF_8));
        new File(root, "A_Data/ServerQuangCao/TK_SampleUser").mkdirs();
        Files.copy(config.toPath(), new File(root, "A_Data/ServerQuangCao/TK_SampleUser/SH_NhacDanCaTanCoGiaoDuyen.php").toPath());
        new File(root, "A_Data/MyDatabase").mkdirs();
        Files.copy(Host.DATABASE_ASSET.toPath(), new File(root, "A_Data/MyDatabase/SH_NhacDanCaTanCoGiaoDuyen.jpg").toPath());
        host = new Host(root);
        host.grantStorage();
        installedBefore();
        host.launch();
        host.waitUntil(() -> SplashActivityScreenn.items.size() >= 5);
        host.advance(3000);

        // After 3000 ms, the new code must be stored and the old local database deleted.
        assertEquals(2, storedCode());
        assertTrue(!host.app.getDatabasePath("SH_NhacDanCaTanCoGiaoDuyen.jpg").exists());
        // One more second lets the fresh data arrive: the data file then matches the asset and the
        // database exists again.
        host.advance(1000);
        host.waitUntil(() -> host.last(ActivityPlayMusicOnlineMain.class) != null);
        assertArrayEquals(Files.readAllBytes(Host.DATABASE_ASSET.toPath()), Files.readAllBytes(dataFile().toPath()));
        assertTrue(host.app.getDatabasePath("SH_NhacDanCaTanCoGiaoDuyen.jpg").exists());
    }

    @Test
    public void withTheServerDownTheSplashAsksToCheckTheNetworkAndStays() throws Exception {
        host = new Host();
        host.grantStorage();
        // The server is stopped before launch, so every request fails.
        host.server.stop();
        host.launch();
        // The wait ends on this exact toast text.
        host.waitUntil(() -> "Vui lòng kiểm tra kết nối mạng !".equals(ShadowToast.getTextOfLatestToast()));
        host.advance(5000);

        assertNull(host.last(ActivityPlayMusicOnlineMain.class));
        // With no data, the main activity must never open, even after five more seconds, and the
        // static flag stays 0.
        assertEquals(0, SplashActivityScreenn.flag);
    }

    /** Denied, the permission is asked for again, until the user says never to ask. */
    @Test
    public void deniedPermissionIsAskedForAgainUntilNeverToAsk() throws Exception {
        host = new Host();
        // Storage is not granted here, so the launch itself requests it.
        SplashActivityScreenn splash = host.launch();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);

        // After a plain denial Android tells the app to explain and ask again.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        host.answerPermissions(splash, PackageManager.PERMISSION_DENIED);

        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        // A new request object shows that the app asked again.
        assertNotSame(first, again);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, again.requestedPermissions[0]);
        assertNull(host.last(ActivityPlayMusicOnlineMain.class));

        // With no rationale, a denial means never ask again, so the last request must stay the
        // same object.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        host.answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        assertSame(again, shadowOf(splash).getLastRequestedPermission());
    }
}
