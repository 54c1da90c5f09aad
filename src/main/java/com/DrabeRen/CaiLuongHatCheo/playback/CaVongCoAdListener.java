/*
 * Ad callback for CaVongCoFragment. When the banner loads, it first runs AdListener's own handling
 * and then makes the given layout visible. A failed load leaves the layout unchanged.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the passed banner container, and only from this ad callback.
 */
class CaVongCoAdListener extends AdListener {
    final CaVongCoFragment owner;
    final LinearLayout layout;

    CaVongCoAdListener(CaVongCoFragment fragment, LinearLayout layout) {
        owner = fragment;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
