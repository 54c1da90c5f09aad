/*
 * Handles a tap in MusicPlayerFragment's list by starting PlayService with a table-name extra,
 * then scheduling playback of the tapped position through PlayDelayRunnable.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener2 implements AdapterView.OnItemClickListener {

    final MusicPlayerFragment fragment;

    SongItemClickListener2(MusicPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent j = new Intent(fragment.getContext(), PlayService.class);
        // The myTable extra is sent with this start request on every tap, even when the service is
        // already running.
        j.putExtra("myTable", "NhacTanCoGiaoDuyen");
        fragment.getActivity().startService(j);
        // A new Handler per tap, created on the UI thread that delivers the click, so the delayed
        // runnable also runs there.
        Handler loadAd = new Handler();
        // Playback waits 500 ms, then goes through the interstitial before ServiceCallTask runs.
        loadAd.postDelayed(new PlayDelayRunnable(this, position), 500);
    }
}
