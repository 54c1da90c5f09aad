/*
 * Seek bar listener for HatChauVanFragment. While the owner's seeking flag is set by a drag,
 * progress changes only preview the time in positionView; on release it clears the flag, converts
 * the bar to ms with getSeekPosition, seeks the service there and restarts progress tracking if
 * playback continues.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final HatChauVanFragment owner;

    SeekListener(HatChauVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.seeking) {
            final int p = owner.getSeekPosition();
            if (p >= 0)
                owner.positionView.setText(TimeFormatter.formatDuration(p));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.seeking = false;
        final int position = owner.getSeekPosition();
        // -1 means no bound service or no track, so nothing is sent.
        if (position >= 0) {
            try {
                owner.service.seekTo(position);

                owner.setProgressTracking(owner.service.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
