/*
 * Click handler for a BaiCaVongCoFragment button that runs the fragment's PrevTask when its
 * service field is set, and ignores the click otherwise.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class StopClickListener3 implements View.OnClickListener {
    final BaiCaVongCoFragment owner;
    StopClickListener3(BaiCaVongCoFragment songListFragment) {
        this.owner = songListFragment;
    }

    @Override
    public void onClick(View view) {

        if(owner.service != null)
            owner.new PrevTask(owner.getContext()).execute();
    }
}
