/*
 * Runs once an interstitial ad has closed. It sets the main activity's toolbar title and puts a
 * new BaiCaVongCoFragment in place of whatever fragment the content_main container held.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.BaiCaVongCoFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class BaiCaVongCoMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    BaiCaVongCoMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Bài Ca Vọng Cổ");
        Fragment f=new BaiCaVongCoFragment();
        // A freshly built fragment has no tag, so f.getTag() is null here, and commit() applies
        // the swap on a later main-thread pass.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
