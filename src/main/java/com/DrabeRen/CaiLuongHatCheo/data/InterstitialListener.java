/*
 * Forwards ad events to InterstitialAdManager: on close it calls the manager's stored close
 * listener, if any, then asks for the next ad so one is ready for a later show.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (manager.closeListener != null)
            manager.closeListener.onAdClosed();
        manager.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
