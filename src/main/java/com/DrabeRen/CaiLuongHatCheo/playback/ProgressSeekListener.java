/*
 * Lets the user drag the progress bar. While a drag is active, the position label previews the
 * target time. On release, the service seeks there and progress scheduling restarts to match the
 * current play state.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment4 fragment;

    ProgressSeekListener(PlayerFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // isSeeking is true only between touch start and stop, so progress changes set from code
        // do not rewrite the label; a negative position is skipped.
        if (fragment.isSeeking) {
            int timeMs = fragment.getSeekPosition();
            if (timeMs >= 0) {
                fragment.positionText.setText(TimeFormatter.formatDuration(timeMs));
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isSeeking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.isSeeking = false;
        int timeMs = fragment.getSeekPosition();
        // A negative position means getSeekPosition had nothing to seek to, so no remote call is
        // made.
        if (timeMs >= 0) {
            try {
                fragment.service.seekTo(timeMs);
                fragment.scheduleProgress(fragment.service.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
