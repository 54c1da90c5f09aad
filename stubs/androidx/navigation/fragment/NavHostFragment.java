/*
 * Stand-in for the navigation library's NavHostFragment: findNavController gives the controller of
 * the container that a fragment is shown in.
 */
package androidx.navigation.fragment;

import android.support.v4.app.Fragment;

import androidx.navigation.NavController;

public class NavHostFragment {

    public static NavController findNavController(Fragment fragment) {
        // This never throws, unlike the library when the fragment has no host.
        return new NavController(fragment);
    }
}
