/*
 * Runs once an interstitial ad closes. It sets the main toolbar's title and replaces the
 * content_main fragment with a fresh MusicPlayerFragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.MusicPlayerFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class TanCoGiaoDuyenMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    TanCoGiaoDuyenMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Tân Cổ Giao Duyên");
        Fragment f=new MusicPlayerFragment();
        // replace() removes whatever fragment is in that container; the untagged commit is applied
        // asynchronously on the main thread.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
