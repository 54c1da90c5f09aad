/*
 * Download listener for the splash screen. On success it reads the downloaded file as a JSON array
 * and appends one AdInfo per element to the shared static items list, using the element's index as
 * its id. On failure it sets the shared flag to 0.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.annotation.SuppressLint;

import com.DrabeRen.CaiLuongHatCheo.data.AdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdsFetchCallback implements com.downloader.OnDownloadListener {
    final SplashActivityScreenn screen;

    AdsFetchCallback(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onDownloadComplete() {
        // Set before parsing, so a malformed file still leaves flag at 1 with items partly filled
        // or empty.
        SplashActivityScreenn.flag = 1;
        String output = this.screen.readFile("SH_NhacDanCaTanCoGiaoDuyen.php");
        try {
            JSONArray arrs = new JSONArray(output);
            for (int i = 0; i < arrs.length(); i++) {
                JSONObject object = arrs.getJSONObject(i);
                String tenquangcao = object.getString("tenquangcao");
                String idquangcao = object.getString("idquangcao");
                SplashActivityScreenn.items.add(new AdInfo(i + "", tenquangcao, idquangcao));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(com.downloader.Error error) {
        SplashActivityScreenn.flag = 0;
    }
}
