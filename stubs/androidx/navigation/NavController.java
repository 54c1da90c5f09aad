/*
 * Stand-in for the navigation library's NavController: the controller of the container that a
 * fragment is shown in. navigate(action) shows there the action's destination, the fragment of the
 * same package that the action id's name (action_<from>_to_<destination>) ends with.
 */
package androidx.navigation;

import android.app.Fragment;

public class NavController {
    private final Fragment fragment;

    public NavController(Fragment fragment) {
        this.fragment = fragment;
    }

    public void navigate(int actionId) {
        String action = fragment.getResources().getResourceEntryName(actionId);
        String destination = fragment.getClass().getPackage().getName() + "."
                + action.substring(action.indexOf("_to_") + 4);
        // Nothing is added to the back stack, unlike in the navigation library, so Back does not
        // return to the previous fragment.
        fragment.getFragmentManager().beginTransaction()
                .replace(fragment.getId(), Fragment.instantiate(fragment.getContext(), destination)).commit();
    }
}
