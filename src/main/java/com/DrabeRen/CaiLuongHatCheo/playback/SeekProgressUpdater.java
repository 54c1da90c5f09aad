/*
 * Polls TrichDoanFragment's service every second on the owner's handler and sets the seek bar to
 * position / duration × 100.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class SeekProgressUpdater implements Runnable {
    final TrichDoanFragment owner;

    SeekProgressUpdater(TrichDoanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // A missing current song or an active drag ends the loop without reposting.
            if (owner.playerService.getMusicInfo() == null || owner.isSeeking) {
                return;
            }
            final int position = owner.playerService.getCurrentPosition();
            int progress = (int) ((float) (position * 100) / owner.duration);
            if (position == owner.duration) {
                progress = 100;
            }
            owner.seekBar.setProgress(progress);
            owner.positionView.setText(TimeFormatter.formatDuration(position));
            owner.handler.postDelayed(this, 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
