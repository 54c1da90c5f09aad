/*
 * Handles a tap on a TrichDoanFragment list row. It starts the playback service with the
 * table-name extra, then after 500 ms posts DelayedLoadRunnable. That runnable shows an ad and
 * then executes the fragment's SeekTask with the tapped position.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

// === Class: SongItemClickListener5 ===
class SongItemClickListener5 implements AdapterView.OnItemClickListener {

    final TrichDoanFragment host;

    SongItemClickListener5(TrichDoanFragment fragment) {
        this.host = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.host.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacTrichDoanTanCo");
        this.host.getActivity().startService(intent);
        // Give the started service a moment before playing the chosen song
        Handler handler = new Handler();
        // The row position is captured here for use after the delay.
        DelayedLoadRunnable runnable = new DelayedLoadRunnable(this, position);
        handler.postDelayed(runnable, 500L);
    }
}
