/*
 * Runnable for BaseMusicFragment that, while the service has a song loaded and the user is not
 * dragging, copies the playback position into the seek bar as a 0–100 percentage and into the
 * position label. It then reposts itself one second later; otherwise the chain stops.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressUpdater3 implements java.lang.Runnable
{
    final BaseMusicFragment owner;

    ProgressUpdater3(BaseMusicFragment baseMusicFragment)
    {
        owner = baseMusicFragment;
    }

    @Override
    public void run()
    {
        try
        {
            if(owner.service.getMusicInfo() != null && !owner.userSeeking)
            {
                int i = owner.service.getCurrentPosition();
                // Example: at 30000 ms of a 120000 ms song, 3000000 / 120000 gives 25.
                float f = ((float)(i * 100) / (float)owner.durationMs);
                // When the position equals the duration, the bar is set to exactly 100, so float
                // rounding cannot leave it at 99.
                if(i == owner.durationMs)
                    f = 100F;
                owner.seekBar.setProgress((int)f);
                owner.positionView.setText(TimeFormatter.formatDuration(i));
                owner.handler.postDelayed(this, 1000L);
                return;
            }
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
            return;
        }
    }
}
