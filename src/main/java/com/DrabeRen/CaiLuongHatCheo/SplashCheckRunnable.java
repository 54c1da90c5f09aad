/*
 * Runs on the splash screen after the ad list download has reported. It branches on the shared
 * flag and on a version number held as the fifth list entry's ad id.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;
import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;

class SplashCheckRunnable implements Runnable {
    final SplashActivityScreenn screen;

    SplashCheckRunnable(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (SplashActivityScreenn.flag != 0) {
            // Example: with a stored 3 and an entry id of "5", 5 > 3, so the value is saved, the
            // song database is deleted and a download starts after one second. An id of "3" or
            // less goes to the main activity after half a second. Fewer than five entries or a
            // non-numeric id throws here.
            if (Integer.parseInt(SplashActivityScreenn.items.get(4).getAdId()) > this.screen.prefs.getInt("codedatanew", 1)) {
                SharedPreferences.Editor editor = this.screen.prefs.edit();
                editor.putInt("codedatanew", Integer.parseInt(SplashActivityScreenn.items.get(4).getAdId()));
                editor.apply();
                SongDatabaseHelper.getInstance(this.screen.getApplicationContext()).deleteDatabase();
                new Handler().postDelayed(new SplashUpdateRunnable(this), 1000);
            } else {
                InterstitialAdManager.getInstance().init(this.screen.getApplicationContext());
                new Handler().postDelayed(new OpenMainActivityRunnable(this), 500);
            }
        } else {
            Toast.makeText(this.screen.getApplicationContext(), "Vui lòng kiểm tra kết nối mạng !", Toast.LENGTH_SHORT).show();
        }
    }
}
