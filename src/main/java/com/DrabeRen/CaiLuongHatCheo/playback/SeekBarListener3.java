/*
 * Lets the user scrub HatCheoFragment's seek bar: while dragging, the seeking flag is set and the
 * elapsed text previews the target time; on release the service seeks there and progress tracking
 * resumes according to whether it is playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekBarListener3 implements SeekBar.OnSeekBarChangeListener {

    final HatCheoFragment fragment;

    SeekBarListener3(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only drags update the preview; progress set by the periodic tick arrives while seeking
        // is false and is ignored here.
        if (fragment.seeking) {
            int position = fragment.getSeekPosition();
            if (position < 0) {
                return;
            }
            fragment.positionText.setText(TimeFormatter.formatDuration(position));

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seeking = true;

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared before the position check, so a drag that ends with no song still
        // leaves seeking off.
        fragment.seeking = false;
        int position = fragment.getSeekPosition();
        if (position < 0) {
            return;
        }
        try {
            fragment.service.seekTo(position);
            fragment.setProgressTracking(fragment.service.isPlaying());

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
