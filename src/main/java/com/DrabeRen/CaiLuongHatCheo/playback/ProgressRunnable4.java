/*
 * Shows a PlayerFragment's playback position on its seek bar, as a percentage, and in its label
 * once a second. It re-posts itself only while a song is loaded and the user is not seeking;
 * otherwise the chain stops until something posts it again.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressRunnable4 implements Runnable {
   final PlayerFragment owner;
    ProgressRunnable4(PlayerFragment playerFragment) {
        this.owner = playerFragment;
    }
   @Override
   public void run()
    {
        try {
            if (owner.playerService.getMusicInfo() != null && !this.owner.seeking) {
                int currentPosition = this.owner.playerService.getCurrentPosition();
                // Example: 30000 ms played of 120000 ms gives 3000000 / 120000 = 25.
                int progressValue = (int) ((((float) (currentPosition * 100)) / this.owner.duration));
                if (currentPosition == this.owner.duration) {
                    progressValue = 100;
                }
                this.owner.seekBar.setProgress(progressValue);
                this.owner.positionView.setText(TimeFormatter.formatDuration(currentPosition));
                this.owner.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
