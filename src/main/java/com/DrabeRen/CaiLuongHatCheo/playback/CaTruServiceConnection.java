/*
 * Completes the bind to the playback service for a PlayerFragment4. It stores the service proxy on
 * the fragment and refreshes the play state. It marks the current song in the list only when the
 * service is playing a song whose category is FragmentNhacCaTru.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class CaTruServiceConnection implements ServiceConnection {
    final PlayerFragment4 fragment;

    CaTruServiceConnection(PlayerFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.service = PlayController.Stub.asInterface(service);
        try {
            fragment.updatePlayState(fragment.service.isPlaying());
            // A paused service, or a song from any other category, clears the mark with -1.
            if (fragment.service.isPlaying() && fragment.service.getMusicInfo().getCategory().equals("FragmentNhacCaTru")) {
                fragment.adapter.setPlayingIndex(fragment.service.getCurrentIndex());
            } else {
                fragment.adapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the service's process goes away, not on unbindService; the
        // null lets the fragment's null checks skip remote calls.
        fragment.service = null;
    }
}
