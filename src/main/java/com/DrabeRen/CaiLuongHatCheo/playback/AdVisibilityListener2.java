package com.DrabeRen.CaiLuongHatCheo.playback;

import android.widget.LinearLayout;

class AdVisibilityListener2 extends com.google.android.gms.ads.a_2
{
    final BaseMusicFragment owner;
    final LinearLayout adContainer;

    AdVisibilityListener2(BaseMusicFragment baseMusicFragment, LinearLayout linearlayout)
    {
        owner = baseMusicFragment;
        adContainer = linearlayout;
    }

    @Override
    public void d()
    {
        super.d();
        // After the superclass d() runs, the ad container is shown. 0 is View.VISIBLE.
        adContainer.setVisibility(0);
    }
}
