/*
 * Runs when an interstitial ad closes and opens the app's own store listing through a view intent.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.Intent;
import android.net.Uri;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class RateAppMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    RateAppMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + activity.getPackageName())));
    }
}
