/*
 * Runs when an interstitial ad closes. It retitles the main activity's toolbar and swaps a new
 * TrichDoanFragment into the content_main container.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.TrichDoanFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class TrichDoanTanCoMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    TrichDoanTanCoMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Trích Đoạn Tân Cổ");
        Fragment f=new TrichDoanFragment();
        // A fresh fragment's getTag() is null, so it goes in untagged, and commit() queues rather
        // than runs the transaction.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
