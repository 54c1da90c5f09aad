/*
 * Links the bound playback service to the owning fragment. On connect it stores the PlayController
 * proxy, syncs the play icon and sets the adapter's highlighted row. On disconnect it clears the
 * proxy, so the null checks elsewhere treat the service as gone.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class PlayerServiceConnection2 implements ServiceConnection {
    final CaVongCoFragment owner;

    PlayerServiceConnection2(CaVongCoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder in a PlayController, so every later call on it can throw
        // RemoteException.
        owner.playerService = PlayController.Stub.asInterface(service);
        try {
            owner.updatePlayState(owner.playerService.isPlaying());
            // The adapter gets the service's getCurrentIndex() only for a song playing from
            // "FragmentNhacCaiLuong". Every other case passes -1, the same value the stop
            // broadcast uses.
            if (owner.playerService.isPlaying()) {
                if (owner.playerService.getMusicInfo().getCategory().equals("FragmentNhacCaiLuong")) {
                    owner.songAdapter.setPlayingIndex(owner.playerService.getCurrentIndex());
                } else {
                    owner.songAdapter.setPlayingIndex(-1);
                }
            } else {
                owner.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.playerService = null;
    }
}
