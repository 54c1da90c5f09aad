/*
 * Handles a list click for PlayerFragment by starting PlayService with the NhacQueHuong table in
 * the myTable extra, then after 500 ms posting a PlaybackRequest that carries the clicked
 * position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerFragment owner;

    PlaylistItemClickListener(PlayerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View container, final int position, long id) {


        Intent i = new Intent(owner.getContext(), PlayService.class);

        i.putExtra("myTable", "NhacQueHuong");
        owner.getActivity().startService(i);

        // new Handler() binds to the looper of the thread delivering the click.
        final Handler h = new Handler();
        h.postDelayed(new PlaybackRequest(this, position), 500);
    }
}
