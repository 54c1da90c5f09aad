/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * MobileAds: initialize has nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
