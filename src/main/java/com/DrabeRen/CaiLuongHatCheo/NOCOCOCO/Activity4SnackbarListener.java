/*
 * Click listener that shows a long-duration Snackbar on the clicked view, with placeholder text
 * and an "Action" button.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.support.design.widget.Snackbar;
import android.view.View;

class Activity4SnackbarListener implements View.OnClickListener {

    final MainActivity4 activity;

    Activity4SnackbarListener(MainActivity4 mainActivity4) {
        this.activity = mainActivity4;
    }

    @Override
    public void onClick(View view) {
        // The action below gets no click listener.
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        // make() only builds the Snackbar; nothing appears until show() queues it.
        snackbar.show();
    }
}
