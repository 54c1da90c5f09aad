/*
 * Handles a row tap: starts PlayService with the "NhacHatXam" table extra, then after 500 ms
 * DelayedSongPicker shows the interstitial and plays the tapped position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener4 implements AdapterView.OnItemClickListener {
    final PlayerFragment3 owner;

    SongItemClickListener4(PlayerFragment3 fragment3) {
        this.owner = fragment3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Intent intent = new Intent(owner.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacHatXam");
        owner.getActivity().startService(intent);

        new Handler().postDelayed(new DelayedSongPicker(this, position), 500);
    }
}
