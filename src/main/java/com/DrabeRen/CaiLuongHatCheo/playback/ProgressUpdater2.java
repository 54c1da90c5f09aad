/*
 * Polls the service to move the owner's seek bar and position label. It reposts itself every 1000
 * ms only while no drag is in progress.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressUpdater2 implements Runnable {
    final PlayerFragment3 owner;

    ProgressUpdater2(PlayerFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Returning here without reposting ends the polling loop. The same happens while
            // seeking is true, so polling must be restarted after a drag.
            if (owner.service.getMusicInfo() == null) {
                return;
            }
            if (!this.owner.seeking) {
                int currentPosition = this.owner.service.getCurrentPosition();
                // For example, a position of 30000 with durationMs 120000 gives 3000000 / 120000 =
                // 25. The check below forces 100 when the position equals the length exactly.
                int i = (int) ((float) (currentPosition * 100) / this.owner.durationMs);
                if (currentPosition == this.owner.durationMs) {
                    i = 100;
                }
                this.owner.seekBar.setProgress(i);
                this.owner.positionView.setText(TimeFormatter.formatDuration(currentPosition));
                this.owner.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
