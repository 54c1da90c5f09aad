/*
 * Connection callback for MusicPlayerFragment. On connect, it stores the PlayController proxy,
 * refreshes the play state and highlights the current row only when the playing track's category
 * is "FragmentNhacTanCoGiaoDuyen". On disconnect, it clears the proxy so null checks elsewhere see
 * no service.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class PlayServiceConnection implements ServiceConnection {
    final MusicPlayerFragment musicPlayerFragment;

    PlayServiceConnection(MusicPlayerFragment musicPlayerFragment) {
        this.musicPlayerFragment = musicPlayerFragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.musicPlayerFragment.playerService = PlayController.Stub.asInterface(iBinder);
        try {
            this.musicPlayerFragment.updatePlayState(this.musicPlayerFragment.playerService.isPlaying());
            // isPlaying is asked a second time here. When it is false, the getMusicInfo side of
            // the || is never evaluated, so a stopped service needs no current song. -1 clears the
            // highlight.
            if (!this.musicPlayerFragment.playerService.isPlaying() || !this.musicPlayerFragment.playerService.getMusicInfo().getCategory().equals("FragmentNhacTanCoGiaoDuyen")) {
                this.musicPlayerFragment.songAdapter.setPlayingIndex(-1);
            } else {
                this.musicPlayerFragment.songAdapter.setPlayingIndex(this.musicPlayerFragment.playerService.getCurrentIndex());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.musicPlayerFragment.playerService = null;
    }
}
