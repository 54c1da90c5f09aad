/*
 * Links BaseMusicFragment to PlayService. On connection it wraps the binder as a PlayController in
 * fragment.service, refreshes the play icon and track details through updateForPlayState, and
 * marks the playing row in songAdapter. On disconnection it clears the field, so the fragment's
 * null checks skip remote calls. A RemoteException stops the remaining steps and is only logged.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

class PlayServiceConnection4 implements ServiceConnection {
    final BaseMusicFragment fragment;

    PlayServiceConnection4(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.fragment.service = PlayController.Stub.asInterface(binder);
        try {
            // updateForPlayState reads fragment.service, so the assignment above must come first.
            this.fragment.updateForPlayState(this.fragment.service.isPlaying());
            // A row is highlighted only for a playing track from the FragmentDanCaViDam list;
            // otherwise -1 clears the highlight.
            if (this.fragment.service.isPlaying() && this.fragment.service.getMusicInfo().getFragmentName().equals("FragmentDanCaViDam")) {
                this.fragment.songAdapter.setPlayingIndex(this.fragment.service.getCurrentIndex());
            } else {
                this.fragment.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.fragment.service = null;
    }
}
