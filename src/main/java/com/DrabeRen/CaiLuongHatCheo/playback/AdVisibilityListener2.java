/*
 * Ad listener for a BaseMusicFragment that makes the given LinearLayout visible once an ad has
 * loaded; nothing in this class changes the container's visibility before that.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;
import android.widget.LinearLayout;

class AdVisibilityListener2 extends com.google.android.gms.ads.AdListener
{
    final BaseMusicFragment owner;
    final LinearLayout adContainer;

    AdVisibilityListener2(BaseMusicFragment baseMusicFragment, LinearLayout linearlayout)
    {
        owner = baseMusicFragment;
        adContainer = linearlayout;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        // After the superclass onAdLoaded() runs, the ad container is shown.
        adContainer.setVisibility(View.VISIBLE);
    }
}
