package com.DrabeRen.CaiLuongHatCheo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
        host.grantStorage();
        SplashActivityScreenn splash = host.launch();
        save(splash, "1-splash");
        host.waitUntil(() -> host.last(ActivityPlayMusicOnlineMain.class) != null
                && !SplashTest.listedTitles(host.last(ActivityPlayMusicOnlineMain.class)).isEmpty());
        ActivityPlayMusicOnlineMain main = host.last(ActivityPlayMusicOnlineMain.class);
        save(main, "2-main");
        ViewGroup list = main.findViewById(R.id.recycler_view);
        list.getChildAt(1).performClick();
        TextView length = main.findViewById(R.id.tv_music_length);
        host.waitUntil(() -> !"00:00".equals(length.getText().toString()));
        host.advance(3000);
        save(main, "3-playing");
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        host.advance(100);
        save(main, "4-drawer");
        host.stop();
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
