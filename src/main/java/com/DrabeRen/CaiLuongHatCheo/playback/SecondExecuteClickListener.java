/*
 * Click handler for a TrichDoanFragment view. It starts a PreviousSongTask with the fragment's
 * context only while playerService is non-null; otherwise the click is ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.view.View;

class SecondExecuteClickListener implements android.view.View.OnClickListener
{
    final TrichDoanFragment owner;

    SecondExecuteClickListener(TrichDoanFragment trichdoanfragment)
    {
        owner = trichdoanfragment;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.playerService != null)
            owner.new PreviousSongTask(owner.getContext()).execute(new Void[0]);
    }
}
