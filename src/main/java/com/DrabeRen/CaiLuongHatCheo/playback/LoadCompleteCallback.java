/*
 * Runs once the interstitial ad closes: it reaches the TrichDoanFragment through the wrapped
 * runnable and its listener, then executes that fragment's SeekTask with the stored position as
 * its only Integer argument.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

// === Class: LoadCompleteCallback ===
class LoadCompleteCallback implements InterstitialAdManager.OnAdClosedListener {

    final DelayedLoadRunnable wrapper;

    LoadCompleteCallback(DelayedLoadRunnable runnable) {
        this.wrapper = runnable;
    }

    @Override
    public void onAdClosed() {
        TrichDoanFragment fragment = this.wrapper.owner.host;
        (fragment.new SeekTask(fragment.getContext())).execute(new Integer[]{Integer.valueOf(this.wrapper.position)});
    }
}
