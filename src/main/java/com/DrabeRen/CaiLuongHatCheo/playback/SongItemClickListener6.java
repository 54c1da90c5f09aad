/*
 * Starts PlayService with the NhacDanCaViDam table name as an extra. Half a second later it shows
 * an interstitial ad, and once the ad closes the tapped position goes to the fragment's seek task.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener6 implements AdapterView.OnItemClickListener {
    final BaseMusicFragment fragment;

    SongItemClickListener6(BaseMusicFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(fragment.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacDanCaViDam");
        fragment.getActivity().startService(intent);
        // The handler uses the calling thread's looper, and the ad step runs 500 ms after
        // startService is issued rather than inside the click.
        new Handler().postDelayed(new SongSelectRunnable(this, position), 500);
    }
}
