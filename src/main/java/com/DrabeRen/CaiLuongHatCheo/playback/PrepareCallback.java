/*
 * Runs once the interstitial ad closes: it follows the runnable's listener to its PlayerFragment4
 * and executes PlaySongTask with the stored index as its only Integer argument.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;

// === Class: PrepareCallback ===
class PrepareCallback implements InterstitialAdManager.OnAdClosedListener {

    final DelayedPrepareRunnable owner;

    PrepareCallback(DelayedPrepareRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onAdClosed() {
        // The chain of owner fields goes from the runnable to its PlayItemClickListener, and from
        // there to the listener's PlayerFragment4.
        PlayerFragment4 fragment = this.owner.owner.owner;
        (fragment.new PlaySongTask(fragment.getContext())).execute(new Integer[]{Integer.valueOf(this.owner.index)});
    }
}
