/*
 * Stand-in for the support library's GridLayoutManager. The stand-in RecyclerView always lays its
 * rows out in one column, which is the only span count the app asks for.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
    }
}
