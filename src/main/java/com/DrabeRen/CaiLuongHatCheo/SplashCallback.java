/*
 * Download-library listener for the splash screen's data download; its start-or-resume hook is
 * deliberately empty.
 */
package com.DrabeRen.CaiLuongHatCheo;

/**
 * Told when the data download starts or resumes; the splash has nothing to do then.
 */
class SplashCallback implements com.downloader.OnStartOrResumeListener {
    final SplashActivityScreenn screen;

    SplashCallback(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    public void onStartOrResume() {
    }
}
