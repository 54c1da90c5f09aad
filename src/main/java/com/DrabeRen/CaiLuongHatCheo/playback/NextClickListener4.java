/*
 * Click handler for a TuongFragment button that runs the fragment's PreviousSongTask when
 * playService is bound; with no service the click is ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class NextClickListener4 implements View.OnClickListener {
    final TuongFragment owner;
    NextClickListener4(TuongFragment homeFragment) {
        this.owner = homeFragment;
    }
    @Override
    public void onClick(View v) {


        if ( owner.playService != null)
            owner.new PreviousSongTask(owner.getContext()).execute();


    }


}
