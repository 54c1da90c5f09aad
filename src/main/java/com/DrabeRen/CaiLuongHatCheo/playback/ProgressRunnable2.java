/*
 * One progress tick for PlayerFragment2: it reads the service position, sets the seek bar as a
 * percentage and the elapsed text, then reposts itself one second later. Returning early when
 * there is no song or while the user drags ends the chain until something posts it again.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

class ProgressRunnable2 implements Runnable {

    final PlayerFragment2 fragment;

    ProgressRunnable2(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.service.getMusicInfo() == null) {
                return;
            }
            if (fragment.seeking) {
                return;
            }
            int currentTime = fragment.service.getCurrentPosition();
            // Example: 30000 ms into a 120000 ms track gives 30000 * 100 / 120000 = 25.
            int progress = (int) ((float) (currentTime * 100)
                    / fragment.duration);
            if (currentTime == fragment.duration) {
                progress = 100;
            }
            fragment.seeker.setProgress(progress);
            fragment.positionView.setText(TimeFormatter.formatDuration(currentTime));
            fragment.handler.postDelayed(this, 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
