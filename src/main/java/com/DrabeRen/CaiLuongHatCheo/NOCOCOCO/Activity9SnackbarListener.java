package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.support.design.widget.Snackbar;
import android.view.View;

class Activity9SnackbarListener implements View.OnClickListener {

    final MainActivity9 activity;

    Activity9SnackbarListener(MainActivity9 mainActivity9) {
        this.activity = mainActivity9;
    }

    @Override
    public void onClick(View view) {
        // Duration 0 is Snackbar.LENGTH_LONG; the action below gets no click listener.
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
