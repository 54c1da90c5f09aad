/*
 * Seek bar handler for PlayerFragment2. A drag sets the owner's seeking flag and previews the
 * mapped position in the label, and release seeks the service and restarts progress updates.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener5 implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment2 owner;

    SeekBarListener5(PlayerFragment2 playerFragment2) {
        owner = playerFragment2;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only a user drag updates the label, since seeking is set only between the touch start
        // and touch stop.
        if (owner.seeking) {
            int seekPosition = owner.getSeekPosition();
            if (seekPosition >= 0) {
                owner.positionView.setText(TimeFormatter.formatDuration(seekPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.seeking = false;
        // A negative value means no service or no current song, so the seek is skipped.
        int seekPosition = owner.getSeekPosition();
        if (seekPosition >= 0) {
            try {
                owner.service.seekTo(seekPosition);
                // Progress updates resume only when the service reports that it is playing.
                owner.setProgressUpdating(owner.service.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
