package com.DrabeRen.CaiLuongHatCheo.playback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

class SongItemClickListener8 implements AdapterView.OnItemClickListener {
    final BaiCaVongCoFragment owner;
    SongItemClickListener8(BaiCaVongCoFragment songListFragment) {
        this.owner = songListFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int useFrequency, long l) {
        Intent intent = new Intent(this.owner.getContext(), PlayService.class);
        intent.putExtra("myTable", "NhacCaVongCo");
        // The service is started, not only bound, and the "myTable" extra goes with the start
        // request.
        this.owner.getActivity().startService(intent);
        Handler handler = new Handler();
        final int i = useFrequency;
        // Posted 500 ms later on the main thread to give the service time to start before
        // PlayRunnable handles the clicked position.
        handler.postDelayed(new PlayRunnable(this, i), 500);
    }
}
