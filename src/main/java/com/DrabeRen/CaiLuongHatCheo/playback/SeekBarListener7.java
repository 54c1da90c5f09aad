/*
 * Drives XoanFragment's seek bar. Dragging sets the seeking flag and shows the target time.
 * Releasing the bar clears the flag, sends the target to the service with seekTo, and restarts
 * progress tracking according to whether the service is playing. A negative target skips both the
 * text and the seek.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener7 implements SeekBar.OnSeekBarChangeListener {
    final XoanFragment fragment;

    SeekBarListener7(XoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes outside a drag leave the position text alone.
        if (this.fragment.seeking) {
            int target = this.fragment.getSeekPosition();
            if (target >= 0) {
                this.fragment.positionView.setText(TimeFormatter.formatDuration(target));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.seeking = false;
        int target = this.fragment.getSeekPosition();
        if (target >= 0) {
            try {
                this.fragment.remoteService.seekTo(target);
                this.fragment.updateProgressTracking(this.fragment.remoteService.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
