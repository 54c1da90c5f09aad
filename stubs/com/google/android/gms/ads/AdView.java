/*
 * Plain ad stand-in: there is no ad service here, so no ad ever loads.
 * AdView: an empty view; loadAd finds no ad, so its listener is never told of one and the
 * container the app puts it in stays hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * The listener is dropped, so not even onAdFailedToLoad is called, whereas Google's AdView
     * reports a failed load there.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }
}
