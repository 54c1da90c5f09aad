/*
 * On each list click, starts PlayService with the table name "NhacHatXoan". After 500 ms it posts
 * PlaySongRunnable2 with the clicked position, which shows the interstitial before playing.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener7 implements AdapterView.OnItemClickListener {
    final XoanFragment fragment;

    SongItemClickListener7(XoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacHatXoan");
        fragment.getActivity().startService(intent);
        // The no-argument Handler binds to the Looper of the thread handling the click.
        new Handler().postDelayed(new PlaySongRunnable2(this, i), 500L);
    }
}
