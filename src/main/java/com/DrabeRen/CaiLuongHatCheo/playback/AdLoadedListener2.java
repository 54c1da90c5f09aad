/*
 * Reveals a banner's container layout when the ad SDK reports a successful load; until that
 * callback the layout keeps whatever visibility it had.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener2 extends AdListener {

    final PlayerFragment2 fragment;
    final LinearLayout layout;

    AdLoadedListener2(PlayerFragment2 fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
