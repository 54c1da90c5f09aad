/*
 * Click listener for HatChauVanFragment's list. It starts PlayService with the "NhacHatChauVan"
 * table, then after a 500 ms delay passes the clicked position to DelayedPlayRunnable2.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class ItemClickListener3 implements AdapterView.OnItemClickListener {
    final HatChauVanFragment fragment;

    ItemClickListener3(HatChauVanFragment hatChauVanFragment) {
        this.fragment = hatChauVanFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.getActivity().startService(new Intent(this.fragment.getContext(), PlayService.class).putExtra("myTable","NhacHatChauVan"));
        Handler delayHandler = new Handler();
        // The clicked position does not reach the service in this click; it goes first through
        // this 500 ms delay and then through the ad that follows.
        delayHandler.postDelayed(new DelayedPlayRunnable2(this, position), 500);
    }

}
