/*
 * Service connection for TuongFragment. On connect it stores the PlayController proxy in
 * playService, syncs the play button and highlights the current row only for songs of this list.
 * On disconnect it sets playService to null, which playSongAt, getSeekPosition and updatePlayState
 * check for.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class TuongConnection implements ServiceConnection {
    final TuongFragment fragment;

    TuongConnection(TuongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.playService = PlayController.Stub.asInterface(service);
        try {
            fragment.updatePlayState(fragment.playService.isPlaying());
            // The category must match, or a song playing from another list would highlight the row
            // with the same index here. If the service is paused, or plays another category, the
            // highlight is -1, meaning none.
            if (fragment.playService.isPlaying() && fragment.playService.getMusicInfo().getCategory().equals("FragmentNhacTuongCaiLuong")) {
                fragment.songAdapter.setPlayingIndex(fragment.playService.getCurrentIndex());
            } else {
                fragment.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.playService = null;
    }
}
