/*
 * Runs when an interstitial ad closes. It retitles the main toolbar and shows a new
 * CaVongCoFragment in content_main in place of the current fragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.CaVongCoFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class CaiLuongMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    CaiLuongMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
          activity.toolbar.setTitle("Nhạc Cải Lương");
        Fragment f=new CaVongCoFragment();
        // commit() is asynchronous: the new fragment is attached after this method returns, not
        // during it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
