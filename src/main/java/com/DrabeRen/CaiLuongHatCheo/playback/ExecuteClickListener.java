/*
 * Click handler for a TrichDoanFragment view. It starts a TogglePauseTask with the fragment's
 * context only while playerService is non-null, so clicks before the service connects are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class ExecuteClickListener implements android.view.View.OnClickListener
{
    final TrichDoanFragment owner;

    ExecuteClickListener(TrichDoanFragment trichdoanfragment)
    {
        owner = trichdoanfragment;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.playerService != null)
            owner.new TogglePauseTask(owner.getContext()).execute(new Void[0]);
    }
}
