/*
 * Drives seeking in PlayerFragment3. While the user drags, the seeking flag is set and the
 * position label follows the thumb. On release the flag is cleared, the service seeks to the
 * computed position, and the progress timer is updated according to whether the service is still
 * playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

// === Class: SeekBarChangeListener ===
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerFragment3 host;

    SeekBarChangeListener(PlayerFragment3 fragment) {
        this.host = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made while the user is not dragging leave the label untouched.
        if(this.host.seeking) {
            int position = this.host.getSeekPosition();
            // A negative position means there is no service or no current song, so the label keeps
            // its text.
            if(position >= 0) {
                TextView positionView = this.host.positionView;
                String text = TimeFormatter.formatDuration(position);
                positionView.setText(text);
            }
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.host.seeking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerFragment3 fragment = this.host;
        fragment.seeking = false;
        int position = fragment.getSeekPosition();
        // The remote seek and timer update are skipped when getSeekPosition reports -1.
        if(position >= 0) {
            try {
                fragment = this.host;
                fragment.service.seekTo(position);
                PlayerFragment3 current = this.host;
                // isPlaying is read after the seek, so the timer reflects the state that follows
                // the seek.
                current.updateProgressTimer(current.service.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }
}
