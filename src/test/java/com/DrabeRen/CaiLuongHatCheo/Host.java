/*
 * Every test builds a Host first. The constructor resets the app's statics and routes uncaught
 * exceptions into crashes. It then starts the content server, registers a length for every song
 * URL in the database, and creates one PlayService whose binder every bindService receives. After
 * that, waitUntil and advance move the main looper and call deliver. deliver starts the app's own
 * activities, files other apps' intents in elsewhere and passes start commands to the service.
 * stop must come last to shut the server and surface crashes.
 */
package com.DrabeRen.CaiLuongHatCheo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;
import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * The host's part, for the tests and the launcher: a fresh process (the app's statics reset), the
 * content-server stand-in, a device that plays the songs' URLs (each lasts three minutes plus its
 * row id in seconds), the user's answer to the storage permission, and the delivery of the
 * activities and the PlayService that the app starts or binds, as Android would.
 */
public class Host {
    public static final File SERVER_ROOT = new File("stubs/server/root");
    /**
     * answerSongs opens this asset read-only as an SQLite database.
     */
    public static final File DATABASE_ASSET = new File("src/main/assets/SH_NhacDanCaTanCoGiaoDuyen.jpg");

    /**
     * Robolectric's application for this test; the services the app starts or binds are recorded
     * on it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> activities = new ArrayList<>();
    /** The intents for other apps' activities, which the app started. */
    public final List<Intent> elsewhere = new ArrayList<>();
    public final ContentServer server;
    /**
     * Created once in the constructor; deliver sends start commands to this same instance.
     */
    public ServiceController<PlayService> service;
    /** What the app's threads threw and did not catch: on a device, each ends the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    /**
     * Counts start commands so each gets a new id: 1, 2, 3 and so on.
     */
    private int startId;

    public Host(File serverRoot) throws Exception {
        newProcess();
        // With this handler a background thread that throws is recorded instead of only dying.
        // deliver and stop then fail with the first recorded crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server = new ContentServer(serverRoot).start();
        // Lengths are registered before the service exists, so every song URL in the database is
        // known by the time the app plays one.
        answerSongs();
        service = Robolectric.buildService(PlayService.class).create();
        // With false, unbindService does not call the app's onServiceDisconnected, so unbinding
        // does not report the service as gone.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Every bind to PlayService gets the binder of the single service built above, so all
        // screens share its state.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.get().onBind(new Intent(app, PlayService.class)));
    }

    public Host() throws Exception {
        this(SERVER_ROOT);
    }

    /** The app's statics as a new process has them. */
    public static void newProcess() throws Exception {
        // Reset by hand because tests run in one JVM, so values a previous test left in these
        // statics would otherwise remain.
        SplashActivityScreenn.items.clear();
        SplashActivityScreenn.flag = 0;
        resetSingleton(InterstitialAdManager.class);
        resetSingleton(SongDatabaseHelper.class);
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        // Both classes need a static field named instance, or getDeclaredField throws
        // NoSuchFieldException.
        java.lang.reflect.Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void answerSongs() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DATABASE_ASSET.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        // Only tables whose names start with Nhac are read; SQLite's LIKE ignores ASCII case, so
        // lower-case names would match too.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'Nhac%'", null);
        while (tables.moveToNext()) {
            Cursor songs = db.rawQuery("SELECT * FROM " + tables.getString(0), null);
            while (songs.moveToNext()) {
                // Column 0 feeds the length and column 3 is the URL; row 5, for example, lasts
                // 185000 ms.
                int length = songLength(songs.getInt(0));
                // The same length goes to both shadows: the player gets a MediaInfo, and the
                // retriever gets METADATA_KEY_DURATION as a string.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.getString(3)),
                        new ShadowMediaPlayer.MediaInfo(length, 0));
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(songs.getString(3), new HashMap<>()),
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
            }
            songs.close();
        }
        tables.close();
        db.close();
    }

    public static int songLength(int rowId) {
        // Three minutes plus one second per row id; row 2 gives 182000 ms.
        return 180000 + rowId * 1000;
    }

    public void grantStorage() {
        // Grants both storage permissions up front, so a later check succeeds without any request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The user's answer to the activity's pending permission request, delivered as Android does. */
    public void answerPermissions(Activity activity, int result) {
        // Only the latest request is answered; with none pending, request is null and the next
        // line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same result, for example PERMISSION_GRANTED for all.
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Goes through Activity's own dispatch method by reflection, so onRequestPermissionsResult
        // runs just as it does on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    }

    public SplashActivityScreenn launch() {
        return start(SplashActivityScreenn.class, new Intent(Intent.ACTION_MAIN));
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so it is on screen
        // when returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so deliver reads the intents this activity starts, and last can find it.
        activities.add(controller.get());
        return controller.get();
    }

    /** Starts what the app asked Android to start: its own activities, and commands to PlayService. */
    @SuppressWarnings("unchecked")
    public void deliver() {
        assertNoCrash();
        // Iterates a copy because start, called inside the loop, adds to activities.
        for (Activity activity : new ArrayList<>(activities)) {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                // Intents with no component, such as ACTION_VIEW or ACTION_SEND, and those naming
                // other packages go to elsewhere.
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    try {
                        start((Class<? extends Activity>) Class.forName(component.getClassName()), intent);
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                } else {
                    elsewhere.add(intent);
                }
            }
        }
        // Robolectric records bindService intents with the started ones. The app binds with no
        // extras and always starts PlayService with its table, so only those are start commands.
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            if (command.getExtras() != null) {
                // Sends the recorded intent to the single service with flags 0 and the next start
                // id.
                service.withIntent(command).startCommand(0, ++startId);
            }
        }
    }

    /**
     * Lets the main thread run, its clock keeping pace with the real one, while other threads
     * (network, loaders, tasks) work, until done.
     */
    public void waitUntil(BooleanSupplier done) {
        // After 20000 ms of real time the wait fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass runs 10 ms of main-looper time and then sleeps 10 ms of real time. This
            // keeps the two clocks roughly in step and gives other threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Delivering on every pass makes anything the step started live before done is
            // checked.
            deliver();
            // done is checked only after a step, so even a condition that is already true costs
            // one 10 ms step.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main thread's clock on, running what falls due. */
    public void advance(long millis) {
        // Unlike waitUntil this never sleeps, so work on other threads may still be running when
        // it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        deliver();
    }

    public <T extends Activity> T last(Class<T> type) {
        // Searches newest to oldest, so the most recently started activity of that type is
        // returned; null if there is none.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i))) {
                return type.cast(activities.get(i));
            }
        }
        return null;
    }

    private void assertNoCrash() {
        if (!crashes.isEmpty()) {
            // Only the first crash is attached as the cause; any later ones stay in the list.
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    public void stop() {
        // The server is stopped before the crash check, so it shuts down even when that check
        // fails.
        server.stop();
        assertNoCrash();
    }
}
