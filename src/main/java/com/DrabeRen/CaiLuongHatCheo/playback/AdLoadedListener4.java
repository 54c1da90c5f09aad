package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * The banner container stays hidden until onAdLoaded() fires, and then it is shown.
 */
class AdLoadedListener4 extends AdListener {
    final TuongFragment owner;
    final LinearLayout adLayout;

    AdLoadedListener4(TuongFragment owner, LinearLayout adLayout) {
        this.owner = owner;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded() {
        // The superclass runs first, then the layout is made visible.
        super.onAdLoaded();
        adLayout.setVisibility(View.VISIBLE);
    }
}
