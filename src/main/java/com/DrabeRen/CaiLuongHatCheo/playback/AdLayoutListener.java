/*
 * Shows the given layout only once its banner ad reports a successful load; a failed load leaves
 * the layout's visibility unchanged.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLayoutListener extends AdListener {
    final LinearLayout adLayout;
    final PlayerFragment fragment;

    AdLayoutListener(PlayerFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.adLayout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adLayout.setVisibility(View.VISIBLE);
    }
}
