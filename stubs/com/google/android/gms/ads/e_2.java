/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdView under its obfuscated name; a(request) is loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 extends AdView {

    public e_2(Context context) {
        super(context);
    }
}
