/*
 * Ad listener that makes the given container layout visible once its ad finishes loading. The base
 * class's handling runs first through the super call.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final LinearLayout adLayout;
    final HatChauVanFragment outer;

    BannerAdListener(HatChauVanFragment outer, LinearLayout adLayout) {
        this.outer = outer;
        this.adLayout = adLayout;
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adLayout.setVisibility(View.VISIBLE);
    }
}
