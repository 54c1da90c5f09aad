/*
 * Checks the template activities of this package, each built with Robolectric's
 * buildActivity(...).setup(). Seven plain screens must each show a single TextView that carries
 * their own class name. MainActivity4 and MainActivity9 must show a snackbar from the fab and move
 * between two fragments with their buttons. navigates does this by reading the fragment in
 * nav_host_fragment before and after each click.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static View content(Activity activity) {
        // The content frame's first child is the root view of the activity's own layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachPlainTemplateShowsItsLayout() {
        List<Class<? extends Activity>> screens = List.of(MainActivity.class, MainActivity2.class, MainActivity3.class,
                MainActivity5.class, MainActivity6.class, MainActivity7.class, MainActivity8.class);
        for (Class<? extends Activity> screen : screens) {
            // The root must be a TextView whose text is the class's simple name, so MainActivity3
            // must show "MainActivity3".
            assertEquals(screen.getSimpleName(), ((TextView) content(open(screen))).getText().toString());
        }
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search runs from the decor view rather than the content view, so the snackbar's text
        // is found wherever it is attached.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The snackbar button, then the first fragment's button to the second and back. */
    private static void navigates(Activity activity, Class<?> first, Class<?> second) {
        activity.findViewById(R.id.fab).performClick();
        assertTrue(shows(activity, "Replace with your own action"));

        ViewGroup host = activity.findViewById(R.id.nav_host_fragment);
        // The fragment is looked up through the framework FragmentManager by the container's id.
        assertEquals(first, activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment).getClass());
        host.findViewById(R.id.button_first).performClick();
        // Idling the main looper runs the queued navigation before the fragment class is checked.
        // Without it, the old fragment would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment).getClass());
        host.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment).getClass());
    }

    @Test
    public void mainActivity4ShowsTheSnackbarAndMovesBetweenItsFragments() {
        navigates(open(MainActivity4.class), FirstFragment.class, SecondFragment.class);
    }

    @Test
    public void mainActivity9ShowsTheSnackbarAndMovesBetweenItsFragments() {
        navigates(open(MainActivity9.class), First2Fragment.class, Second2Fragment.class);
    }
}
