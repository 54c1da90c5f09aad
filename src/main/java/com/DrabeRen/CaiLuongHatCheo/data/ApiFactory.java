/*
 * Builds an AdService bound to a fixed base URL; each call makes a new Retrofit instance and HTTP
 * client.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

public class ApiFactory {
    public static AdService createService() {
        return RetrofitProvider.createRetrofit("http://adserver.example/A_Data/ServerQuangCao/TK_SampleUser/")
                .create(AdService.class);
    }
}
