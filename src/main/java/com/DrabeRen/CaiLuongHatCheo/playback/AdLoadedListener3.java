package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

/**
 * Makes TrichDoanFragment's banner container visible when d() fires, after calling the base
 * method.
 */
class AdLoadedListener3 extends a_2 {
    final TrichDoanFragment owner;
    final LinearLayout layout;

    AdLoadedListener3(TrichDoanFragment fragment, LinearLayout linearLayout) {
        owner = fragment;
        layout = linearLayout;
    }

    @Override
    public void d() {
        super.d();
        layout.setVisibility(View.VISIBLE);
    }
}
