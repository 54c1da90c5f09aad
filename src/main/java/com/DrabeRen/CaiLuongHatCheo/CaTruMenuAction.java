/*
 * Runs once an interstitial ad has closed. It titles the main activity's toolbar and replaces the
 * fragment in content_main with a new PlayerFragment4.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.PlayerFragment4;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class CaTruMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    CaTruMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Ca Trù");
        Fragment f=new PlayerFragment4();
        // Each call builds a new fragment instance, and replace() removes every fragment already
        // in that container.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
