/*
 * Service connection for PlayerFragment3. On connect it wraps the binder as a PlayController,
 * stores it in the fragment, and syncs the play button and highlighted row with the service. On
 * disconnect it sets the field back to null.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class PlayServiceConnection3 implements ServiceConnection
{
    final PlayerFragment3 fragment;
    PlayServiceConnection3(PlayerFragment3 playerfragment3)
    {
        fragment = playerfragment3;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        fragment.service = com.DrabeRen.CaiLuongHatCheo.PlayController.Stub.asInterface(ibinder);
        try
        {
            fragment.updatePlaybackUi(fragment.service.isPlaying());
            // A row is highlighted only while a song of category "FragmentNhacHatXam" is playing;
            // when paused, or for any other category, -1 clears the highlight.
            if(fragment.service.isPlaying() && fragment.service.getMusicInfo().getCategory().equals("FragmentNhacHatXam"))
                fragment.adapter.setPlayingIndex(fragment.service.getCurrentIndex());
            else
                fragment.adapter.setPlayingIndex(-1);
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        fragment.service = null;
    }
}
