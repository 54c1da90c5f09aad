/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdListener: a() is onAdClosed, d() onAdLoaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
