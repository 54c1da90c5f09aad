/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * InterstitialAd: isLoaded() and isLoading() are always false, so the app never shows
 * one and goes on at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Nothing is requested, so no listener callback follows, unlike Google's InterstitialAd.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
