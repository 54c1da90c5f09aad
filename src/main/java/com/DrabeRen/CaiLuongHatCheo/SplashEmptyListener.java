/*
 * Progress listener for a splash-screen download whose onProgress ignores every update.
 */
package com.DrabeRen.CaiLuongHatCheo;

class SplashEmptyListener implements com.downloader.OnProgressListener {
    final SplashActivityScreenn screen;

    SplashEmptyListener(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    public void onProgress(com.downloader.Progress request) {
    }
}
