/*
 * Stores HatCheoFragment's service handle when binding completes and clears it on disconnection.
 * On connect it syncs the play state and highlights the current row only when the playing song
 * belongs to the FragmentNhacHatCheo category.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class ServiceConnectionImpl implements ServiceConnection {

    final HatCheoFragment fragment;

    ServiceConnectionImpl(HatCheoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        fragment.service = PlayController.Stub.asInterface(iBinder);
        try {
            fragment.updatePlayState(fragment.service.isPlaying());
            // Short-circuiting means getMusicInfo is read only while playing; a song from another
            // category, or nothing playing, clears the highlight with -1.
            if (fragment.service.isPlaying()
                    && fragment.service.getMusicInfo().getCategory().equals("FragmentNhacHatCheo")) {
                fragment.adapter.setPlayingIndex(fragment.service.getCurrentIndex());
            } else {
                fragment.adapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        fragment.service = null;
    }
}
