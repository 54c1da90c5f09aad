/*
 * Click handler for a BaiCaVongCoFragment button that runs the fragment's NextTask when its
 * service field is set, and otherwise does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PlayClickListener3 implements View.OnClickListener {
    final BaiCaVongCoFragment owner;
    PlayClickListener3(BaiCaVongCoFragment songListFragment) {
        this.owner = songListFragment;
    }

    @Override
    public void onClick(View v) {
        if(owner.service != null)
        {
            owner.new NextTask(owner.getContext()).execute();
        }
    }
}
