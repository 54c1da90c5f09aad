/*
 * Service connection for BaiCaVongCoFragment. On connect it stores the PlayController proxy on the
 * fragment, syncs the play button and highlights the playing row only when the current song
 * belongs to this list. On disconnect it sets the proxy back to null, which listeners such as
 * PlayButtonClickListener check.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class CaVongCoConnection implements ServiceConnection {
    final BaiCaVongCoFragment fragment;

    CaVongCoConnection(BaiCaVongCoFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.fragment.service = PlayController.Stub.asInterface(service);
        try {
            fragment.updatePlayState(this.fragment.service.isPlaying());
            // The category check stops a song from another list from highlighting the row with the
            // same index here. Example: the service is playing index 3 of "FragmentNhacHatCheo",
            // so the highlight is -1, meaning none.
            if (this.fragment.service.isPlaying() && this.fragment.service.getMusicInfo().getCategory().equals("FragmentNhacCaVongCo")) {
                this.fragment.songAdapter.setPlayingIndex(this.fragment.service.getCurrentIndex());
            } else {
                this.fragment.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.fragment.service = null;
    }
}
