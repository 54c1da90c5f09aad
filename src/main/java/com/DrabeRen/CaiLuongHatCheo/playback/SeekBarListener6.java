/*
 * Drives seeking for BaseMusicFragment. While the user drags, userSeeking is true and the position
 * label follows the thumb. On release, the service seeks to fragment.currentPosition(), and
 * progress updates are rescheduled to match whether it is playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener6 implements SeekBar.OnSeekBarChangeListener {
    final BaseMusicFragment fragment;

    SeekBarListener6(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // onProgressChanged also fires for programmatic setProgress calls, so this flag limits
        // label updates to user drags.
        if (fragment.userSeeking) {
            int pos = fragment.currentPosition();
            if (pos >= 0) {
                fragment.positionView.setText((TimeFormatter.formatDuration(pos)));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.userSeeking = false;
        int pos = fragment.currentPosition();
        // A negative position means none is available, so no seek is sent and updates are not
        // rescheduled.
        if (pos >= 0) {
            try {
                fragment.service.seekTo(pos);
                fragment.scheduleProgressUpdates(fragment.service.isPlaying());
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
