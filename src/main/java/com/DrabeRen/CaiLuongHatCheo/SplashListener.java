/*
 * Download cancel listener that only keeps the splash screen it was built for.
 */
package com.DrabeRen.CaiLuongHatCheo;

class SplashListener implements com.downloader.OnCancelListener {
    final SplashActivityScreenn screen;

    SplashListener(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }
}
