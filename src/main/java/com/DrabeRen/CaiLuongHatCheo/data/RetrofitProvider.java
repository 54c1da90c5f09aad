/*
 * Builds a Retrofit instance for a base URL, with a new OkHttp client and a lenient Gson
 * converter; ApiFactory uses it to create the ad service.
 */
package com.DrabeRen.CaiLuongHatCheo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitProvider {
    static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, write and connect each time out after 10 s; only HTTP/1.1 is offered, and failed
        // connections are retried.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        OkHttpClient client = builder.build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that a strict reader would reject, such as
        // unquoted names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Retrofit requires the base URL to end with a slash so that relative paths such as the
        // one in AdService resolve under it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
