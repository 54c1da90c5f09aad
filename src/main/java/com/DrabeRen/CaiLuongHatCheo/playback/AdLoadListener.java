/*
 * Ad listener that makes the banner container passed in by PlayerFragment3 visible once an ad has
 * loaded. Until then the layout keeps whatever visibility it was given.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

class AdLoadListener extends com.google.android.gms.ads.AdListener {
    final PlayerFragment3 outer;
    final LinearLayout adLayout;

    AdLoadListener(PlayerFragment3 outer, LinearLayout adLayout) {
        this.outer = outer;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // adLayout becomes visible only when this callback fires, after the base handling has run.
        this.adLayout.setVisibility(View.VISIBLE);
    }
}
