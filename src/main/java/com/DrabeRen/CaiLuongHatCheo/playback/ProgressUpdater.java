/*
 * Periodic tick for HatCheoFragment's seek bar and position label: it turns the service's current
 * position into a 0 to 100 share of the fragment's duration and reposts itself every 1000 ms. The
 * chain stops when no song info is available, while seeking is true, or on a RemoteException.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressUpdater implements Runnable {
    final HatCheoFragment fragment;

    ProgressUpdater( HatCheoFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void run() {
        try {
            if (this.fragment.service.getMusicInfo() != null && !this.fragment.seeking) {
                int currentPosition = this.fragment.service.getCurrentPosition();
                // Example: position 60000 with duration 240000 gives 6000000 / 240000 = 25.
                int progress = (int) ((((float) (currentPosition * 100)) / ((float) this.fragment.duration)));
                // An exact end position is pinned to 100.
                if (currentPosition == this.fragment.duration) {
                    progress = 100;
                }
                this.fragment.seekBar.setProgress(progress);
                this.fragment.positionText.setText(TimeFormatter.formatDuration(currentPosition));
                this.fragment.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
