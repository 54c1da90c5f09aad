/*
 * Keeps one interstitial ad loaded and shows it at most once per configured interval, with the ad
 * ids and interval read from the list SplashActivityScreenn.items. init has to run before show,
 * since it creates the ad, the preferences and the interval. InterstitialListener then calls back
 * into loadAd and the stored close listener. The last show time lives in shared preferences, so
 * the interval holds across app restarts.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrabeRen.CaiLuongHatCheo.SplashActivityScreenn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAdManager {

    /**
     * Minimum milliseconds between two shows, parsed in init from the fourth config item.
     */
    private Long minIntervalMillis ;

    private InterstitialAd interstitialAd;
    private SharedPreferences prefs;

    /**
     * Set by show just before the ad appears; InterstitialListener calls it when the ad closes.
     */
    OnAdClosedListener closeListener;

    private boolean pendingShow = false;

    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    private boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    final void loadAd() {
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // do not stack loads.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public void init(Context context) {
        String admob_id = "";
        String ad_id = "";
        // Config is read by position: item 0 gives the app id, item 2 the ad unit id and item 3
        // the interval as a decimal string; item 1 is not read here.
        if(SplashActivityScreenn.items.size() != 0) {
            admob_id = SplashActivityScreenn.items.get(0).getAdId();
            ad_id = SplashActivityScreenn.items.get(2).getAdId();
            minIntervalMillis = Long.valueOf(SplashActivityScreenn.items.get(3).getAdId());
        }
        MobileAds.initialize(context, admob_id);
        interstitialAd = new InterstitialAd(context);
        this.prefs = context.getSharedPreferences("DataSaveTimeQC", Context.MODE_PRIVATE);

        interstitialAd.setAdUnitId(ad_id);
        interstitialAd.setAdListener(new InterstitialListener(this));
        loadAd();
    }

    public void show(OnAdClosedListener listener) {
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so a first show is not held back by the interval.
        long lastTime = prefs.getLong("TimeShowFullBN", 0);

        // Example: interval 60000, last show at 1000000, now 1050000 gives 50000, under 60000, so
        // the else branch runs.
        if (isAdLoaded() && (now - lastTime) >= minIntervalMillis) {

            // The time is stored before the ad opens, so the interval counts from this call.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("TimeShowFullBN", now);
            editor.apply();

            pendingShow = false;
            this.closeListener = listener;
            interstitialAd.show();
        } else {
            // Without a ready ad, or before the interval has passed, a load is requested and the
            // caller goes on at once through its own listener.
            loadAd();
            listener.onAdClosed();
        }
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
