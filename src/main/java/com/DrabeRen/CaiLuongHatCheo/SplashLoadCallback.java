/*
 * Listener for the data download started by the splash screen. On success it saves the fifth list
 * entry's ad id as codedatanew and, half a second later, starts loading the data. On failure it
 * shows a network error toast.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

class SplashLoadCallback implements com.downloader.OnDownloadListener {
    final SplashActivityScreenn screen;

    SplashLoadCallback(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    public void onDownloadComplete() {
        SharedPreferences.Editor editor = this.screen.prefs.edit();
        editor.putInt("codedatanew", Integer.parseInt(SplashActivityScreenn.items.get(4).getAdId()));
        editor.apply();
        new Handler().postDelayed(new StartLoadingRunnable(this), 500);
    }

    @Override
    public void onError(com.downloader.Error error) {
        Toast.makeText(this.screen.getApplicationContext(), "Vui lòng kiểm tra kết nối mạng !", Toast.LENGTH_SHORT).show();
        // Resets the screen's stored download id to 0 after a failure.
        this.screen.downloadId = 0;
    }
}
