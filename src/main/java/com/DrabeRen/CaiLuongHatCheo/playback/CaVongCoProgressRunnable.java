/*
 * Each tick reads the bound player's position, mirrors it in CaVongCoFragment's seek bar and
 * position label, and posts itself again on the fragment's handler. The loop therefore ends by
 * itself once no song is loaded or a seek is under way.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;

/**
 * Once-a-second progress tick for CaVongCoFragment. It reschedules only while a track is loaded
 * and the user is not seeking.
 */
class CaVongCoProgressRunnable implements Runnable {
    final CaVongCoFragment owner;

    CaVongCoProgressRunnable(CaVongCoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            Song info = owner.playerService.getMusicInfo();
            // A skipped tick is not reposted, so updates stay stopped until something posts this
            // runnable again.
            if (info != null && !owner.isSeeking) {
                int pos = owner.playerService.getCurrentPosition();
                // Percent of duration: 45000 of 180000 gives 25. pos equal to duration is forced
                // to 100.
                int prog = (int) (pos * 100 / (float) owner.duration);
                // If duration is 0, the float division gives infinity or NaN, and the int cast
                // turns that into Integer.MAX_VALUE or 0.
                if (pos == owner.duration)
                    prog = 100;
                owner.seekBar.setProgress(prog);
                owner.tvPosition.setText(TimeFormatter.formatDuration(pos));
                // Reposting the same instance lets the fragment cancel the loop with a single
                // removeCallbacks on it.
                owner.handler.postDelayed(this, 1000);
            }
        } catch (RemoteException e) {
            // A RemoteException also ends the loop, since the repost sits inside the try.
            e.printStackTrace();
        }
    }
}
