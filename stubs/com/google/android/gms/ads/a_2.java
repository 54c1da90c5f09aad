/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdListener under its obfuscated name.
 */
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
