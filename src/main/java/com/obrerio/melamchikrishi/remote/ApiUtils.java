/*
 * Each call builds a new Retrofit client. Gson turns JSON bodies into model objects, and the
 * RxJava 2 adapter makes the service methods return Observables. Because the property is looked up
 * at call time, a test that sets it first sends every later request to its own server.
 */
package com.obrerio.melamchikrishi.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the site's API service. The system property cds.base_url, read on each call, replaces
 * the site's address.
 */
public class ApiUtils {
    public static final String BASE_URL = "https://melamchikrishi.gov.np/";

    public static CDSService getCDSService() {
        // Retrofit rejects a base URL without a trailing slash when endpoints are relative paths
        // such as app-menu, so a value set in cds.base_url must end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("cds.base_url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CDSService.class);
    }
}
