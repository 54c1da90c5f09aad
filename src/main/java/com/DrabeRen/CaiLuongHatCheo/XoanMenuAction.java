/*
 * Runs once an interstitial ad closes. It retitles the main toolbar and swaps a fresh XoanFragment
 * into the content_main container.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.XoanFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class XoanMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    XoanMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Hát Xoan");
        Fragment f=new XoanFragment();
        // replace() clears the container's current fragments first, and commit() schedules the
        // change instead of applying it at once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
