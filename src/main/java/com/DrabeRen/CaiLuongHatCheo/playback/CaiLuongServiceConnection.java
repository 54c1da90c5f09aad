/*
 * Binds the player fragment to the playback service. On connect it wraps the binder in a
 * PlayController proxy stored on the fragment, syncs the play button from isPlaying, and
 * highlights the current row only when the playing song's category is "FragmentNhacQueHuong",
 * clearing it with -1 otherwise. On disconnect the proxy is set back to null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class CaiLuongServiceConnection implements ServiceConnection {
    final PlayerFragment fragment;

    CaiLuongServiceConnection(PlayerFragment playerRFragment) {
        this.fragment = playerRFragment;
    }

    @Override
    public void onServiceConnected( ComponentName componentName,  IBinder iBinder) {
        this.fragment.playerService = PlayController.Stub.asInterface(iBinder);
        try {
            // Each isPlaying() call is its own remote call; a RemoteException at any step skips
            // the rest and is only logged.
            this.fragment.updatePlayState(this.fragment.playerService.isPlaying());
            if (this.fragment.playerService.isPlaying() && this.fragment.playerService.getMusicInfo().getCategory().equals("FragmentNhacQueHuong")) {
                this.fragment.songAdapter.setPlayingIndex(this.fragment.playerService.getCurrentIndex());
            } else {
                this.fragment.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected( ComponentName componentName) {
        this.fragment.playerService = null;
    }
}
