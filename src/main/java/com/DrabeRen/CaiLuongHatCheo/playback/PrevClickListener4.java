/*
 * Click handler for a TuongFragment button that runs the fragment's TogglePauseTask when
 * playService is bound and otherwise does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class PrevClickListener4 implements View.OnClickListener {
    final TuongFragment owner;
    PrevClickListener4(TuongFragment homeFragment) {
        this.owner = homeFragment;
    }
    @Override
    public void onClick(View v) {
        if ( owner.playService != null)
            owner.new TogglePauseTask(owner.getContext()).execute();
    }
}
