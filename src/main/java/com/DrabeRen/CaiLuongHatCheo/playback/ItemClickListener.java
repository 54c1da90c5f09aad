/*
 * Handles a tap on a row of CaVongCoFragment's list. It starts PlayService with the "myTable"
 * extra set to "NhacCaiLuong", then waits 500 ms on a new Handler before DelayedSelectRunnable
 * shows an ad and, once the ad is closed, selects the tapped position i.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CaVongCoFragment fragment;

    ItemClickListener(CaVongCoFragment caVongCoFragment) {
        this.fragment = caVongCoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.fragment.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacCaiLuong");
        this.fragment.getActivity().startService(intent);
        new Handler().postDelayed(new DelayedSelectRunnable(this, i), 500);
    }
}
