/*
 * Download-library listener for the splash screen's data download; its pause hook is deliberately
 * empty.
 */
package com.DrabeRen.CaiLuongHatCheo;

/**
 * Told when the data download pauses; the splash has nothing to do then.
 */
class SplashPauseListener implements com.downloader.OnPauseListener {
    final SplashActivityScreenn screen;

    SplashPauseListener(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    public void onPause() {
    }
}
