/*
 * Runs after an interstitial ad closes. It opens the address stored in the LinkGoogleDeveloper
 * string resource as an ACTION_VIEW intent, leaving the system to choose the app that shows it.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.Intent;
import android.net.Uri;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DeveloperLinkAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    DeveloperLinkAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // startActivity throws ActivityNotFoundException if no installed app can handle this
        // intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(activity.getString(R.string.LinkGoogleDeveloper))));
    }
}
