package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Makes PlayerFragment4's banner container visible when onAdLoaded() fires; until then it keeps its layout
 * visibility.
 */
class AdVisibilityListener extends AdListener {
    final PlayerFragment4 owner;
    final LinearLayout layout;

    AdVisibilityListener(PlayerFragment4 fragment4, LinearLayout linearLayout) {
        owner = fragment4;
        layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
