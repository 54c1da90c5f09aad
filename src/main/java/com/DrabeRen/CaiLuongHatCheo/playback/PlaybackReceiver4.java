/*
 * Broadcast receiver that keeps PlayerFragment3's play button and highlighted list row in step
 * with the four playback actions the fragment registers it for.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver4 extends BroadcastReceiver
{
    final PlayerFragment3 fragment;

    PlaybackReceiver4(PlayerFragment3 playerfragment3)
    {
        fragment = playerfragment3;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Pause skips every branch and reaches updatePlaybackUi(false); stop reaches the same call
        // after clearing the highlight; any other action returns with no change.
        if(!"action_pause".equals(s))
        {
            if("action_resume".equals(s))
            {
                fragment.updatePlaybackUi(true);
                return;
            }
            if("action_play".equals(s))
            {
                fragment.updatePlaybackUi(true);
                // A play intent without "song_pos" yields -1, which clears the highlight instead
                // of marking a row.
                int i = intent.getIntExtra("song_pos", -1);
                fragment.adapter.setPlayingIndex(i);
                return;
            }
            if(!"action_stop".equals(s))
                return;
            fragment.adapter.setPlayingIndex(-1);
        }
        fragment.updatePlaybackUi(false);
    }
}
