/*
 * Retrofit interface whose getAds call fetches a JSON array from a path relative to the base URL
 * and maps it to a list of AdInfo.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdService {
    @GET("SH_NhacDanCaTanCoGiaoDuyen.php")
    Call<List<AdInfo>> getAds();
}
