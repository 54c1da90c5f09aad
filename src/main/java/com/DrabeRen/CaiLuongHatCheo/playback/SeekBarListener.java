/*
 * Connects the player fragment's seek bar to the service. While the user drags, the position label
 * shows the time getSeekPosition derives from the bar, ignoring the raw progress value. On release
 * the service seeks to that time and progress updates are rescheduled according to whether it is
 * still playing. A -1 from getSeekPosition skips both the label and the seek.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    SeekBarListener(PlayerFragment playerRFragment) {
        this.fragment = playerRFragment;
    }

    @Override
    public void onProgressChanged( SeekBar seekBar, int i, boolean z) {
        if (this.fragment.seeking) {
            i = this.fragment.getSeekPosition();
            if (i >= 0) {
                this.fragment.positionView.setText(TimeFormatter.formatDuration(i));
            }
        }
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar) {
        this.fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar) {
        this.fragment.seeking = false;
        int position = this.fragment.getSeekPosition();
        if (position >= 0) {
            try {
                this.fragment.playerService.seekTo(position);
                this.fragment.scheduleProgressUpdates(this.fragment.playerService.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
