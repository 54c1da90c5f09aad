/*
 * After an interstitial ad closes, offers the app's store link as plain text to any app that
 * handles ACTION_SEND.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.Intent;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class ShareAppMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    ShareAppMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }
}
