/*
 * Reads the service's position in ms, turns it into a 0–100 share of durationMs and reposts itself
 * after a second. It stops reposting when no track is loaded or seekBarTracking is set, so the
 * owner must post it again to resume.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

/**
 * Self-reposting once-a-second update of TuongFragment's seek bar and position text.
 */
class ProgressUpdateRunnable implements Runnable {
    final TuongFragment fragment;

    ProgressUpdateRunnable(TuongFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            if (fragment.playService.getMusicInfo() != null && !fragment.seekBarTracking) {
                int currentPosition = fragment.playService.getCurrentPosition();
                // currentPosition * 100 is int math before the float division: 45000 of 180000 ms
                // gives 25.
                int progress = (int) ((((float) (currentPosition * 100)) / ((float) fragment.durationMs)));
                if (currentPosition == fragment.durationMs) {
                    progress = 100;
                }
                fragment.seekBar.setProgress(progress);
                fragment.positionText.setText(TimeFormatter.formatDuration(currentPosition));
                fragment.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
