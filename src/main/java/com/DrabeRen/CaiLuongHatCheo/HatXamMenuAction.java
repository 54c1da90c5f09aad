/*
 * Runs once an interstitial ad closes. It retitles the main toolbar and places a new
 * PlayerFragment3 in content_main in place of the current fragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.PlayerFragment3;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class HatXamMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    HatXamMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Hát Xẩm");
        Fragment f=new PlayerFragment3();
        // The null tag and the asynchronous commit() mean the fragment is visible only after this
        // callback returns.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
