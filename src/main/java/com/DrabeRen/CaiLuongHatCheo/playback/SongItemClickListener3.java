/*
 * List click handler that starts the playback service with the "NhacDanCaQuanHo" table extra.
 * After 500 ms, it posts a runnable that shows an interstitial and then plays the clicked
 * position. The Handler is bound to the looper of the clicking thread.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener3 implements AdapterView.OnItemClickListener {
    final PlayerFragment2 owner;

    SongItemClickListener3(PlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.owner.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacDanCaQuanHo");
        this.owner.getActivity().startService(intent);
        new Handler().postDelayed(new PlaySongRunnable(this, i), 500);
    }
}
