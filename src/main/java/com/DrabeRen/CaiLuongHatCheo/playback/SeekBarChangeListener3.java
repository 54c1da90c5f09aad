/*
 * Drives seeking on a TuongFragment. While the user drags, the tracking flag lets progress changes
 * update the position label. On release the flag is cleared and the service seeks to the computed
 * position. A negative position means there is nothing to seek to.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarChangeListener3 implements SeekBar.OnSeekBarChangeListener {
    final TuongFragment owner;
    SeekBarChangeListener3(TuongFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser)
    {
        if(this.owner.seekBarTracking)
        {
            // Computed from the bar's current progress, so the label shows where the drag would
            // land.
            int seekPosition = this.owner.getSeekPosition();
            if (seekPosition >= 0)
                this.owner.positionText.setText(TimeFormatter.formatDuration(seekPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        this.owner.seekBarTracking = true;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        this.owner.seekBarTracking = false;


        int seekPosition = this.owner.getSeekPosition();
        if(seekPosition < 0)
            return;


        //seek to the specified point in the music
        try {
            this.owner.playService.seekTo(seekPosition);
            boolean isPlaying = this.owner.playService.isPlaying();
            // Restarts or stops the owner's timer to match the service state after the seek.
            this.owner.updateProgressTimer(isPlaying);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
