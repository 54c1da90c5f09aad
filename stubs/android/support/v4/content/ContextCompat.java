/*
 * Stand-in for the support library's ContextCompat under its obfuscated name:
 * a(context, permission) checks a permission, c(context, id) loads a drawable.
 */
package a.b.g.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
