/*
 * Runs when an interstitial ad closes. It titles the main activity's toolbar and replaces the
 * content_main fragment with a newly built PlayerFragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.PlayerFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class QueHuongMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    QueHuongMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Quê Hương");
        Fragment f=new PlayerFragment();
        // replace() drops every fragment in the container, and commit() schedules the change on
        // the main thread.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
