/*
 * Runs once an interstitial ad closes. It titles the main toolbar and places a newly built
 * TuongFragment in content_main in place of the current one.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.TuongFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class TuongCaiLuongMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    TuongCaiLuongMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Tuồng Cải Lương");
        Fragment f=new TuongFragment();
        // Every call creates a new fragment, and commit() applies the replacement on a later
        // main-thread pass.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
