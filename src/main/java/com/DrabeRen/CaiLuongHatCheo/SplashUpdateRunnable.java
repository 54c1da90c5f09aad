/*
 * Delayed step posted by SplashCheckRunnable after the song database is deleted; it toggles the
 * splash screen's download.
 */
package com.DrabeRen.CaiLuongHatCheo;

class SplashUpdateRunnable implements Runnable {
    final SplashCheckRunnable owner;

    SplashUpdateRunnable(SplashCheckRunnable splashCheckRunnable) {
        this.owner = splashCheckRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.screen.toggleDownload();
    }
}
