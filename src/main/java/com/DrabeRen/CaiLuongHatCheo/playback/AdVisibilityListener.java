package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

/**
 * Makes PlayerFragment4's banner container visible when d() fires; until then it keeps its layout
 * visibility.
 */
class AdVisibilityListener extends a_2 {
    final PlayerFragment4 owner;
    final LinearLayout layout;

    AdVisibilityListener(PlayerFragment4 fragment4, LinearLayout linearLayout) {
        owner = fragment4;
        layout = linearLayout;
    }

    @Override
    public void d() {
        super.d();
        layout.setVisibility(View.VISIBLE);
    }
}
