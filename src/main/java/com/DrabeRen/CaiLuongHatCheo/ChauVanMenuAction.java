/*
 * Runs when an interstitial ad closes. It sets the toolbar title on the main activity and replaces
 * the content_main fragment with a new HatChauVanFragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.HatChauVanFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class ChauVanMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    ChauVanMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
       activity.toolbar.setTitle("Nhạc Chầu Văn");
        Fragment f=new HatChauVanFragment();
        // The tag passed is null, because the fragment has not been added yet, so it cannot be
        // found later by tag.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
