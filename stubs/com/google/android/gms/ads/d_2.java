/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdSize under its obfuscated name.
 */
package com.google.android.gms.ads;

public class d_2 extends AdSize {
}
