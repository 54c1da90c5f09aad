/*
 * Handles a tap in TuongFragment's list by starting PlayService with the extra myTable set to
 * NhacTuongCaiLuong, then running ItemPlayRunnable with the tapped position 500 ms later.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final TuongFragment fragment;

    ItemClickListener2(TuongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacTuongCaiLuong");
        this.fragment.getActivity().startService(intent);
        // The new Handler uses the thread handling the click, so ItemPlayRunnable runs there after
        // half a second.
        new Handler().postDelayed(new ItemPlayRunnable(this, position), 500);
    }
}
