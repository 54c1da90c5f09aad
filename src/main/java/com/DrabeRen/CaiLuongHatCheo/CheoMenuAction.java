/*
 * Runs once an interstitial ad closes. It puts the title on the main toolbar and swaps a fresh
 * HatCheoFragment into the content_main container.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.HatCheoFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class CheoMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    CheoMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Nhạc Chèo");
        Fragment f=new HatCheoFragment();
        // replace() removes any fragment currently in content_main before it adds this one, and
        // commit() runs that asynchronously.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
