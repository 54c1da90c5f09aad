/*
 * Seek bar listener for TrichDoanFragment. A touch sets isSeeking, and dragging shows the time
 * under the thumb in the position label. Release seeks the service to that time, then starts or
 * stops progress updates depending on whether it is playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarChangeListener2
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final TrichDoanFragment owner;

    SeekBarChangeListener2(TrichDoanFragment trichdoanfragment)
    {
        owner = trichdoanfragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        int j;
        // Only changes made during a touch update the label; while isSeeking is false, progress
        // set from code is ignored.
        if(!owner.isSeeking)
            return;
        j = owner.getSeekPosition();
        // A negative value means there is no service or song, so the label is left alone.
        if(j >= 0)
            owner.positionView.setText(TimeFormatter.formatDuration(j));
        return;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        owner.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        int i;
        // isSeeking is cleared before the seek; a negative position skips the remote calls.
        owner.isSeeking = false;
        i = owner.getSeekPosition();
        if(i >= 0)
        {
            try
            {
                owner.playerService.seekTo(i);
                owner.setProgressUpdating(owner.playerService.isPlaying());
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
        }
    }
}
