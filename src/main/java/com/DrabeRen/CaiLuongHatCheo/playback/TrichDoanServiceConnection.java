/*
 * Completes the fragment's binding to PlayService. It stores the PlayController proxy in
 * playerService and syncs the player bar through updatePlaybackUi. It marks the current song only
 * when the service is playing from the FragmentNhacTrichDoanTanCo category.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class TrichDoanServiceConnection implements ServiceConnection {
    final TrichDoanFragment fragment;

    TrichDoanServiceConnection(TrichDoanFragment fragment) {
        this.fragment = fragment;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.playerService = PlayController.Stub.asInterface(service);
        try {
            fragment.updatePlaybackUi(fragment.playerService.isPlaying());
            // A paused service, or a song from any other category, clears the mark with -1.
            if (fragment.playerService.isPlaying() && fragment.playerService.getMusicInfo().getCategory().equals("FragmentNhacTrichDoanTanCo")) {
                fragment.songAdapter.setPlayingIndex(fragment.playerService.getCurrentIndex());
            } else {
                fragment.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the service's process dies, not on unbindService; the null
        // makes the fragment's null checks skip remote calls.
        fragment.playerService = null;
    }
}
