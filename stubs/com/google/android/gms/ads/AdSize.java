/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdSize; a is the banner size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize a = new AdSize();
}
