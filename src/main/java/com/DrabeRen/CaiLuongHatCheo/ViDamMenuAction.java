/*
 * Runs when an interstitial ad closes. It sets the main toolbar title and replaces the
 * content_main fragment with a new BaseMusicFragment.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.support.v4.app.Fragment;

import com.DrabeRen.CaiLuongHatCheo.playback.BaseMusicFragment;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

class ViDamMenuAction implements InterstitialAdManager.OnAdClosedListener {

    final ActivityPlayMusicOnlineMain activity;

    ViDamMenuAction(ActivityPlayMusicOnlineMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.toolbar.setTitle("Dân Ca Ví Dặm");
        Fragment f=new BaseMusicFragment();
        // The fragment is added untagged, since getTag() is null before it is attached, and the
        // commit runs asynchronously.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main,f,f.getTag()).commit();
    }
}
