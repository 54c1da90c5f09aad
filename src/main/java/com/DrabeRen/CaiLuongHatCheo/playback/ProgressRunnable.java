/*
 * Updates the seek bar and elapsed time once a second, re-posting itself only after a full tick. A
 * missing song, an active drag or a RemoteException ends the loop.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressRunnable implements Runnable {
    final MusicPlayerFragment owner;

    ProgressRunnable(MusicPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.playerService.getMusicInfo() == null) {
                return;
            }

            if (owner.seeking) {
                return;
            }

            int currentPosition = owner.playerService.getCurrentPosition();
            // Example: 30000 ms into a 120000 ms song gives 30000 * 100 / 120000 = 25.
            int progress = (int) ((float) (currentPosition * 100) / owner.duration);
            if (currentPosition == owner.duration) {
                progress = 100;
            }

            owner.seekBar.setProgress(progress);
            owner.tvPosition.setText(TimeFormatter.formatDuration(currentPosition));

            owner.handler.postDelayed(this, 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
