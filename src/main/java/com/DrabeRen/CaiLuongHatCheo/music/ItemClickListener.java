/*
 * Turns a click on a song row into an AdapterView-style item click.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements View.OnClickListener {
    final MusicAdapter adapter;
    final AdapterView.OnItemClickListener listener;

    ItemClickListener(MusicAdapter adapter, AdapterView.OnItemClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position set in onBindViewHolder; one is subtracted because
        // position 0 is the banner, so tag 3 reaches the listener as song index 2.
        int position = (int) v.getTag();
        listener.onItemClick(null, v, position - 1, 0);
    }
}
