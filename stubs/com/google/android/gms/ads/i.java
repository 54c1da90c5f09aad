/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * MobileAds under its obfuscated name; a(...) is initialize.
 */
package com.google.android.gms.ads;

public class i extends MobileAds {
}
