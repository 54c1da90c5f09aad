/*
 * Click handler for a PlayerFragment4 view. It runs a TogglePauseTask with the fragment's context
 * only while the fragment's service is non-null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class ThirdClickListener implements android.view.View.OnClickListener
{
    final PlayerFragment4 owner;

    ThirdClickListener(PlayerFragment4 playerfragment4)
    {
        owner = playerfragment4;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.service != null)
            owner.new TogglePauseTask(owner.getContext()).execute(new Void[0]);
    }
}
