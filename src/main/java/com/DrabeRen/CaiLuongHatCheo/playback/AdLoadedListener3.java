package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Makes TrichDoanFragment's banner container visible when onAdLoaded() fires, after calling the base
 * method.
 */
class AdLoadedListener3 extends AdListener {
    final TrichDoanFragment owner;
    final LinearLayout layout;

    AdLoadedListener3(TrichDoanFragment fragment, LinearLayout linearLayout) {
        owner = fragment;
        layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
