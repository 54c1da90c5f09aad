package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the banner container visible from the onAdLoaded() callback; no other callback here changes it.
 */
class AdShowListener extends AdListener {
    final LinearLayout layout;
    final HatCheoFragment fragment;

    AdShowListener(HatCheoFragment playerFragment, LinearLayout linearLayout) {
        this.fragment = playerFragment;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.layout.setVisibility(View.VISIBLE);
    }
}
