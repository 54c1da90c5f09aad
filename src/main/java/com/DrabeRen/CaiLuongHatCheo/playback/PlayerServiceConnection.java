/*
 * Binds HatChauVanFragment to the playback service. On connect it stores the PlayController proxy
 * in the fragment's service field, syncs the play button, and highlights the current row only when
 * a FragmentNhacHatChauVan track is playing; otherwise -1 clears it. On disconnect the field
 * returns to null, which the fragment's click handlers check.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class PlayerServiceConnection implements ServiceConnection {
    final HatChauVanFragment owner;

    PlayerServiceConnection(HatChauVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName arg0, IBinder arg1) {
        owner.service = PlayController.Stub.asInterface(arg1);
        try {
            owner.updatePlayState(owner.service.isPlaying());
            if (owner.service.isPlaying() && owner.service.getMusicInfo().getCategory().equals("FragmentNhacHatChauVan")) {
                owner.adapter.setPlayingIndex(owner.service.getCurrentIndex());
            } else
                owner.adapter.setPlayingIndex(-1);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }
}
