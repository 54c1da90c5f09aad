/*
 * Final step of the splash flow: it starts the main player activity and finishes the splash
 * screen, so back from the main screen does not return to it.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.Intent;

class OpenMainActivityRunnable implements Runnable {
    final SplashCheckRunnable owner;

    OpenMainActivityRunnable(SplashCheckRunnable splashCheckRunnable) {
        this.owner = splashCheckRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent intent = new Intent(this.owner.screen.getApplicationContext(), ActivityPlayMusicOnlineMain.class);
        this.owner.screen.startActivity(intent);
        this.owner.screen.finish();
    }
}
