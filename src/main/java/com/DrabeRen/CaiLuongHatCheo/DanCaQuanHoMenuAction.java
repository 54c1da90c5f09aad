/*
 * Runs when an interstitial ad closes. It sets the main toolbar title and replaces the fragment
 * shown in content_main with a new PlayerFragment2 instance.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.PlayerFragment2;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class DanCaQuanHoMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    DanCaQuanHoMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
            activity.toolbar.setTitle("Nhạc Dân Ca Quan Họ");
        Fragment f=new PlayerFragment2();
        // The fragment is created untagged, so getTag() yields null, and the transaction is queued
        // rather than run right away.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
