/*
 * List item handler for PlayerFragment4. It starts PlayService with a "myTable" extra of
 * "NhacCaTru", then schedules a DelayedPrepareRunnable carrying the clicked position to run 500 ms
 * later.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class PlayItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final PlayerFragment4 owner;

    PlayItemClickListener(PlayerFragment4 playerfragment4)
    {
        owner = playerfragment4;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(owner.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacCaTru");
        // new Handler() binds to the calling thread's looper, and item clicks arrive on the main
        // thread, so the delayed runnable runs there too.
        owner.getActivity().startService(intent);
        (new Handler()).postDelayed(new DelayedPrepareRunnable(this, i), 500L);
    }
}
