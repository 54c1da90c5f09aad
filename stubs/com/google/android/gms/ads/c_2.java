/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdRequest under its obfuscated name; a_2 is its Builder, a() builds.
 */
package com.google.android.gms.ads;

public class c_2 extends AdRequest {

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
