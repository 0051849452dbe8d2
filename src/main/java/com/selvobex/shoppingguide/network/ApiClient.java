/*
 * Builds Retrofit service proxies per base URL. retrofit() caches one Retrofit per url in
 * RETROFITS, and all of them share one OkHttpClient that is built on first use with the
 * BaseUrlInterceptor.
 */
package com.selvobex.shoppingguide.network;

import com.google.gson.Gson;
import com.lordatix.lib_net.converter.GsonConverterFactory;
import com.lordatix.lib_net.interceptor.BaseUrlInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 接口入口，每个 baseUrl 一个 Retrofit（实际地址由 BaseUrlInterceptor 决定）
 */
public class ApiClient {

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    public static ApiService getService(String url) {
        // create runs on every getService call and returns a new proxy over the cached Retrofit.
        return retrofit(url).create(ApiService.class);
    }

    /**
     * Synchronized so two first calls for the same url cannot build and store two Retrofits or two
     * clients.
     */
    private static synchronized Retrofit retrofit(String url) {
        Retrofit retrofit = RETROFITS.get(url);
        if (retrofit == null) {
            if (client == null) {
                client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();
            }
            // Retrofit rejects a baseUrl whose path does not end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(url, retrofit);
        }
        return retrofit;
    }
}
