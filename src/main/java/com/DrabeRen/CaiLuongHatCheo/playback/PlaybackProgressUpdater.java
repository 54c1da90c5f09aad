/*
 * Polls PlayerFragment4's service every second on the owner's handler and moves the seek bar (as a
 * percentage of owner.duration) and the position label.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class PlaybackProgressUpdater implements Runnable {
    final PlayerFragment4 owner;

    PlaybackProgressUpdater(PlayerFragment4 playerFragment41) {
        owner = playerFragment41;
    }

    @Override
    public void run() {
        try {
            // The loop ends here with no repost when there is no current song or the user is
            // seeking.
            if (owner.service.getMusicInfo() == null || owner.isSeeking) {
                return;
            }
            final int position = owner.service.getCurrentPosition();
            int progress = (int) ((float) (position * 100) / owner.duration);
            if (position == owner.duration) {
                progress = 100;
            }
            owner.seekBar.setProgress(progress);
            owner.positionText.setText(TimeFormatter.formatDuration(position));
            owner.handler.postDelayed(this, 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
