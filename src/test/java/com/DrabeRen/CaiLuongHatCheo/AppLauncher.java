/*
 * A single test drives one session through Host and MainScreen. It saves four screens: the splash,
 * the main screen, the screen after row 0 has loaded and played three more seconds, and the open
 * drawer. Each is drawn into a 1080 by 1920 bitmap.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric as a device would (README: "Start the app"): the host's part
 * only, then the app runs from its launcher screen; a PNG of each screen it reaches goes to
 * target/screens/. It asserts nothing and is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Host host = new Host();
        MainScreen main = new MainScreen(host);
        save(host.last(SplashActivityScreenn.class), "1-splash");
        save(main.activity, "2-main");
        main.tap(0);
        // The length label stays 00:00 until a duration is known, so waiting for it to change
        // means the song is loaded before the clock moves on.
        host.waitUntil(() -> !"00:00".equals(main.text(R.id.tv_music_length)));
        host.advance(3000);
        save(main.activity, "3-playing");
        main.openDrawer();
        save(main.activity, "4-drawer");
        // Shuts the content server and fails the run if any app thread crashed.
        host.stop();
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The view is measured and laid out by hand to give it a size before drawing, since
        // nothing on screen draws it here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the result is ignored, so a folder that already
        // exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
