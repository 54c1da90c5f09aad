/*
 * Stand-in for the support library's AppCompatActivity, over the framework's Activity:
 * getSupportFragmentManager wraps the framework's, setSupportActionBar the framework's action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // This gives a new wrapper on every call, where the support library returns one manager.
        return FragmentManager.of(getFragmentManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
