/*
 * Holds one record from the ad server's JSON list; Gson fills the fields from the keys "id",
 * "idquangcao" and "tenquangcao", and only the "idquangcao" value is read back, through getAdId.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("idquangcao")
    @Expose
    private String adId;
    @SerializedName("tenquangcao")
    @Expose
    private String name;

    public AdInfo(String id, String name, String adId) {
        this.id = id;
        this.name = name;
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
