/*
 * Seek bar handler for MusicPlayerFragment. While the user drags, the position label previews the
 * time under the thumb. On release, the service seeks there and progress updates resume according
 * to whether it is playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
    final MusicPlayerFragment musicPlayerFragment;

    SeekBarListener4(MusicPlayerFragment musicPlayerFragment) {
        this.musicPlayerFragment = musicPlayerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.musicPlayerFragment.seeking) {
            // The bar's own value i is replaced by getSeekPosition, which rereads the bar. -1
            // means there is no usable position and leaves the label as it was.
            i = this.musicPlayerFragment.getSeekPosition();
            if (i >= 0) {
                this.musicPlayerFragment.tvPosition.setText(TimeFormatter.formatDuration(i));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While this flag is set, onProgressChanged rewrites the label from the bar. When it is
        // false, that method does nothing.
        this.musicPlayerFragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared first, so later progress changes, such as those made by polling, no
        // longer rewrite the label.
        this.musicPlayerFragment.seeking = false;
        int seekPosition = this.musicPlayerFragment.getSeekPosition();
        if (seekPosition >= 0) {
            try {
                // The computed position is passed to seekTo. Progress updates restart only if
                // the service is still playing.
                this.musicPlayerFragment.playerService.seekTo(seekPosition);
                this.musicPlayerFragment.startProgressUpdates(this.musicPlayerFragment.playerService.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
