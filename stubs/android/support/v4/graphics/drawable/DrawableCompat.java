/*
 * Stand-in for the support library's DrawableCompat: the framework's tint.
 */
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class DrawableCompat {

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        // Needs API 21 here, unlike the support library.
        drawable.setTintList(tint);
    }
}
