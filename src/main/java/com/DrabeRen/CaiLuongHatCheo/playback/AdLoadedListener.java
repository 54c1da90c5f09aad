/*
 * Shows the layout that holds a banner only once the ad has loaded, so an ad that never loads
 * leaves the layout's visibility unchanged.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final MusicPlayerFragment owner;
    final LinearLayout layout;

    AdLoadedListener(MusicPlayerFragment owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
