/*
 * Advances HatChauVanFragment's seek bar and position text once a second from the service's
 * current position. It reposts itself only while a track is loaded and the user is not dragging
 * the bar, so either condition ends the chain until something posts it again.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressUpdater4 implements Runnable {
    final HatChauVanFragment fragment;

    ProgressUpdater4(HatChauVanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (this.fragment.service.getMusicInfo() != null && !this.fragment.seeking) {
                int position = this.fragment.service.getCurrentPosition();
                // A percentage of the duration: 30000 ms of 120000 gives 3000000 / 120000 = 25.
                int progress = (int) (((float) (100 * position)) / this.fragment.duration);
                // An exact end position is pinned to 100.
                if (position == this.fragment.duration) {
                    progress = 100;
                }
                this.fragment.seekBar.setProgress(progress);
                this.fragment.positionView.setText(TimeFormatter.formatDuration(position));
                this.fragment.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
