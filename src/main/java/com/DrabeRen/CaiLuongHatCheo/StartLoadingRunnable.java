/*
 * Delayed step that creates the splash screen's inner LoadDataTask with the application context
 * and executes it with no parameters.
 */
package com.DrabeRen.CaiLuongHatCheo;

class StartLoadingRunnable implements Runnable {
    final SplashLoadCallback owner;

    StartLoadingRunnable(SplashLoadCallback splashLoadCallback) {
        this.owner = splashLoadCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.screen.new LoadDataTask(this.owner.screen.getApplicationContext()).execute(new Void[0]);
    }
}
