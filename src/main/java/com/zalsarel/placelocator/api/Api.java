/*
 * Builds a fresh Retrofit client on every call; its endpoints return RxJava Observables, and Gson
 * maps the JSON bodies onto the response model classes.
 */
package com.zalsarel.placelocator.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Places web service client. The base URL is read from the system property
 * "places.api.url" and defaults to the service's own address.
 */
public class Api {
    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/";

    public static ApiInterface getApiManager() {
        // Retrofit requires a base URL that ends in "/", so a value set through the property must
        // end in one too, or building fails.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("places.api.url", BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
