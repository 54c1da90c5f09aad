package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

/**
 * Updates the seek bar and position text once a second for BaiCaVongCoFragment.
 */
class ProgressRunnable3 implements Runnable {
    final BaiCaVongCoFragment fragment;

    ProgressRunnable3(BaiCaVongCoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Returning here ends the loop because the repost below is skipped. No song or an
            // active drag stops updates until they are rescheduled.
            if (fragment.service.getMusicInfo() == null || fragment.seeking) {
                return;
            }

            int position = fragment.service.getCurrentPosition();
            // Update progress
            int progress = (int) ((float) (position * 100) / fragment.duration);

            // Force progress to 100 if we're at end of file.
            if (position == fragment.duration) {
                progress = 100;
            }

            fragment.seekBar.setProgress(progress);
            // Update timer
            fragment.positionView.setText((TimeFormatter.formatDuration(position)));
            // Run again at interval
            fragment.handler.postDelayed(this, 1000);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
