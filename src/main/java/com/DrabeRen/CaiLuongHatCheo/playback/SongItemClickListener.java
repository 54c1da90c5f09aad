/*
 * On a list click, starts the playback service with the "NhacHatCheo" table and schedules the
 * clicked position for playback half a second later.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final HatCheoFragment owner;

    SongItemClickListener(HatCheoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int position, long l) {
        Intent playController = new Intent(owner.getContext(), PlayService.class);
        playController.putExtra("myTable", "NhacHatCheo");
        owner.getActivity().startService(playController);
        // new Handler() binds to the calling thread, which here is the thread delivering the
        // click.
        new Handler().postDelayed(new DelayedPlayRunnable(this, position), 500L);
    }
}
