/*
 * Connects XoanFragment to PlayService. On connect it stores the PlayController proxy and syncs
 * the play button. It marks the playing row only when a track of category FragmentNhacHatXoan is
 * playing, and otherwise sets -1. On disconnect it clears the proxy, so code that checks
 * remoteService sees no service.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class PlayerServiceConnection3 implements ServiceConnection {
    final XoanFragment owner;

    PlayerServiceConnection3(XoanFragment xoanFragment) {
        this.owner = xoanFragment;
    }

    //Attached when service bound
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.owner.remoteService = PlayController.Stub.asInterface(service);
        try {
            this.owner.updatePlayState(this.owner.remoteService.isPlaying());

            // With this category check, the index of a track from another category is never marked
            // in this list.
            if (owner.remoteService.isPlaying() && owner.remoteService.getMusicInfo().getCategory().equals("FragmentNhacHatXoan")) {
                owner.songAdapter.setPlayingIndex(owner.remoteService.getCurrentIndex());
            }
            else
            {
                owner.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    //detached when service unbound
    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.owner.remoteService = null;
    }
}
