/*
 * Declares the commands and queries a client sends to the player, such as pause, seek, skip and
 * play mode. Stub is the base class: it registers itself under a fixed descriptor, so a lookup of
 * that descriptor on the same binder gives it back.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.service.PlayMode;

/**
 * The player's binder interface in the shape of an AIDL one. PlayService.PlayerBinder implements
 * it; clients get it from the bound binder through Stub.asInterface. The service runs in the
 * app's own process, so the binder is always the local one.
 */
public interface PlayController extends IInterface {

    int getCurrentIndex() throws RemoteException;

    void togglePause() throws RemoteException;

    void playPrevious() throws RemoteException;

    void resume() throws RemoteException;

    void pause() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    void seekTo(int position) throws RemoteException;

    Song getMusicInfo() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void skipToNext(boolean isLoop) throws RemoteException;

    void setPlayMode(PlayMode playMode) throws RemoteException;

    PlayMode getPlayMode() throws RemoteException;

    void playIndex(int index) throws RemoteException;

    abstract class Stub extends Binder implements PlayController {
        /**
         * Stub's constructor and asInterface both use this string; changing it in only one place
         * makes asInterface return null.
         */
        private static final String DESCRIPTOR = "com.DrabeRen.CaiLuongHatCheo.PlayController";

        public Stub() {
            // Ties this object to DESCRIPTOR, which is what lets queryLocalInterface hand it back
            // to asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayController asInterface(IBinder binder) {
            // A null binder gives null. A binder not attached under DESCRIPTOR also gives null,
            // because queryLocalInterface returns null then and no proxy is built.
            return binder == null ? null : (PlayController) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so asBinder returns the same object the service bound.
            return this;
        }
    }
}
