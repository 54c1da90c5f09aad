/*
 * Runnable for XoanFragment that, while remoteService has a song and the user is not seeking, sets
 * the seek bar to the playback position as a percentage of duration and updates the position
 * label. It then posts itself again after one second; otherwise the chain stops.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class VisualizerProgressUpdater implements java.lang.Runnable
{
    final XoanFragment host;

    VisualizerProgressUpdater(XoanFragment xoanfragment)
    {
        host = xoanfragment;
    }

    @Override
    public void run()
    {
        try
        {
            if(host.remoteService.getMusicInfo() != null && !host.seeking)
            {
                int i = host.remoteService.getCurrentPosition();
                // Example: at 45000 ms of a 180000 ms song, 4500000 / 180000 gives 25.
                float f = ((float)(i * 100) / (float)host.duration);
                // An exact match with the duration forces 100, so rounding in the float division
                // cannot leave the bar at 99.
                if(i == host.duration)
                    f = 100F;
                host.seekBar.setProgress((int)f);
                host.positionView.setText(TimeFormatter.formatDuration(i));
                host.handler.postDelayed(this, 1000L);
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
