package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * The banner container stays hidden until onAdLoaded() fires, and then it is shown.
 */
class SecondAdLoadedListener extends AdListener {
    final BaiCaVongCoFragment owner;
    final LinearLayout adLayout;

    SecondAdLoadedListener(BaiCaVongCoFragment owner, LinearLayout adLayout) {
        this.owner = owner;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded() {
        // The superclass runs before the layout is made visible.
        super.onAdLoaded();
        adLayout.setVisibility(View.VISIBLE);
    }
}
