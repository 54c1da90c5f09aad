/*
 * Seek bar listener for BaiCaVongCoFragment. It sets the fragment's seeking flag while the user
 * drags and previews the target time in positionView. On release it asks the service to seek, then
 * reschedules progress updates from the service's playing state.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener8 implements SeekBar.OnSeekBarChangeListener {
    final BaiCaVongCoFragment fragment;

    SeekBarListener8(BaiCaVongCoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the label, because onStartTrackingTouch sets seeking. Progress changes
        // made by code while the bar is not being dragged leave the label alone.
        if (this.fragment.seeking) {
            int seekPosition = this.fragment.getSeekPosition();
            if (seekPosition >= 0) {
                this.fragment.positionView.setText(TimeFormatter.formatDuration(seekPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared before anything else, so later progress changes stop previewing. A
        // negative seek position skips both the seek and the rescheduling.
        this.fragment.seeking = false;
        int seekPosition = this.fragment.getSeekPosition();
        if (seekPosition >= 0) {
            try {
                this.fragment.service.seekTo(seekPosition);
                this.fragment.scheduleProgressUpdates(fragment.service.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
