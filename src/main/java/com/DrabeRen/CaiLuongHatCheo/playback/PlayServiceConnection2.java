/*
 * Binds PlayerFragment2 to the playback service through the remote PlayController interface. On
 * connect it stores the controller, brings the play icon in line with the service's state, and
 * marks the current song in the list only when that song came from this fragment's category. On
 * disconnect it clears the field, so updatePlayState, seekTo and getSeekPosition treat the service
 * as absent.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.PlayController;

// === Class: PlayServiceConnection2 ===
class PlayServiceConnection2 implements ServiceConnection {

    final PlayerFragment2 owner;

    PlayServiceConnection2(PlayerFragment2 fragment) {
        this.owner = fragment;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        PlayerFragment2 fragment = this.owner;
        fragment.service = PlayController.Stub.asInterface(binder);

        try {
            PlayerFragment2 current = this.owner;
            // When the service is already playing, updatePlayState also fills in the title,
            // category label, art and duration.
            current.updatePlayState(current.service.isPlaying());
            // Highlight the playing song only when it belongs to this fragment's list
            if(this.owner.service.isPlaying() && this.owner.service.getMusicInfo().getFragmentName().equals("FragmentNhacDanCaQuanHo")) {
                this.owner.songAdapter.setPlayingIndex(this.owner.service.getCurrentIndex());
            } else {
                // -1 is the value used when no row applies, for example when the service is idle
                // or playing a song from another category.
                this.owner.songAdapter.setPlayingIndex(-1);
            }
        } catch (RemoteException e) {
            // A failed remote call only logs a trace and skips the updates that come after it.
            e.printStackTrace();
        }

    }

    public void onServiceDisconnected(ComponentName name) {
        this.owner.service = null;
    }
}
