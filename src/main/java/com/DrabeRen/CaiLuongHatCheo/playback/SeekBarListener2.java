/*
 * Handles dragging the seek bar. While dragging, the time text previews the target; on release,
 * the service seeks there and progress updates restart with the current play state.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final CaVongCoFragment owner;

    SeekBarListener2(CaVongCoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.isSeeking) {
            // getSeekPosition returns -1 when there is no service or song, and in that case the
            // time text is left unchanged.
            int position = owner.getSeekPosition();
            if (position >= 0) owner.tvPosition.setText(TimeFormatter.formatDuration(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.isSeeking = false;
        int seekPosition = owner.getSeekPosition();
        if (seekPosition >= 0) {
            try {
                owner.playerService.seekTo(seekPosition);
                owner.updateProgress(owner.playerService.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
