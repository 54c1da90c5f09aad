/*
 * Makes the given container layout visible once the banner ad has loaded; until then the layout
 * keeps whatever visibility it already had.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdBannerListener extends AdListener {
    final XoanFragment owner;
    final LinearLayout layout;

    AdBannerListener(XoanFragment owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
