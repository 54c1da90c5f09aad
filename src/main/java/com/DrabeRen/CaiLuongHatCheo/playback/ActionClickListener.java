/*
 * Click handler for a PlayerFragment4 view. It runs a NextTask with the fragment's context only
 * while the fragment's service field is non-null; otherwise the click does nothing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener
{
    final PlayerFragment4 owner;

    ActionClickListener(PlayerFragment4 playerfragment4)
    {
        owner = playerfragment4;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.service != null)
            owner.new NextTask(owner.getContext()).execute(new Void[0]);
    }
}
