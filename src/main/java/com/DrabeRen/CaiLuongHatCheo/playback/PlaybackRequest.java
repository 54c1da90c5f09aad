package com.DrabeRen.CaiLuongHatCheo.playback;

import android.os.RemoteException;
import android.util.Log;

import com.DrabeRen.CaiLuongHatCheo.AppIntradt;
import com.DrabeRen.CaiLuongHatCheo.ads.InterstitialAdManager;

/**
 * Delayed start for a playlist click: it shows the interstitial, then plays position from the ad
 * callback.
 */
class PlaybackRequest implements Runnable {
    final PlaylistItemClickListener owner;
    final int position;

    PlaybackRequest(PlaylistItemClickListener listener, int pos) {
        owner = listener;
        position = pos;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.PositionCallback() {
            @Override
            public void setPosition(int pos) {
                try {
                    // The owner's playlist is handed over only when the service has no track
                    // loaded. Otherwise position indexes the service's current playlist.
                    if (owner.owner.playerService.getMusicInfo() == null) {

                        Log.d("TAGPLAY", "giong nhau");
                        owner.owner.playerService.setPlaylist(owner.owner.playlist, AppIntradt.getItem().getCategory());

                    }
                    owner.owner.playerService.setMusicPos(position);
                    // Stops any current track before starting the selected one.
                    if (owner.owner.playerService.isPlaying())
                        owner.owner.playerService.stopPlayback();
                    owner.owner.playerService.startPlayback();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
