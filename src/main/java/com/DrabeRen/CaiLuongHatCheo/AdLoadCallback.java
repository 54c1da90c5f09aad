/*
 * Retrofit callback that writes its result into SplashActivityScreenn's static state. A successful
 * response with a body sets flag to 1 and may fill items; anything else sets flag to 0.
 */
package com.DrabeRen.CaiLuongHatCheo;

import com.DrabeRen.CaiLuongHatCheo.data.AdInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the ad config that the splash fetches through Retrofit. Like the download callbacks it
 * sets flag; it fills items only when the downloaded copy has not already done so.
 */
class AdLoadCallback implements Callback<List<AdInfo>> {
    final SplashActivityScreenn screen;

    AdLoadCallback(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    @Override
    public void onResponse(Call<List<AdInfo>> call, Response<List<AdInfo>> response) {
        // A successful response whose body is null counts as a failure, so flag ends at 0 and
        // items is left alone.
        if (response.isSuccessful() && response.body() != null) {
            SplashActivityScreenn.flag = 1;
            // Only an empty items is filled, so a list already in place is never merged with or
            // duplicated by this response, though flag still becomes 1.
            if (SplashActivityScreenn.items.isEmpty()) {
                SplashActivityScreenn.items.addAll(response.body());
            }
        } else {
            SplashActivityScreenn.flag = 0;
        }
    }

    @Override
    public void onFailure(Call<List<AdInfo>> call, Throwable t) {
        // A network or conversion error leaves items as it was; only the flag drops to 0.
        SplashActivityScreenn.flag = 0;
    }
}
