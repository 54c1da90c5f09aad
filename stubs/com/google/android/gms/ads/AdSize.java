/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
