/*
 * Declares two GET endpoints relative to the base URL from ApiUtils. Each Observable emits one
 * list parsed from a JSON array, and Retrofit sends the request only when the Observable is
 * subscribed to.
 */
package com.obrerio.melamchikrishi.remote;

import com.obrerio.melamchikrishi.model.HomeMenuResponse;
import com.obrerio.melamchikrishi.model.SliderResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's app exports; the format ("json") goes as the _format query parameter.
 */
public interface CDSService {
    /**
     * Called with "json", the request path becomes app-menu?_format=json, which is exactly the
     * path the tests' server answers.
     */
    @GET("app-menu")
    Observable<List<HomeMenuResponse>> getMenuList(@Query("_format") String format);

    @GET("app-slider")
    Observable<List<SliderResponse>> getSliderImage(@Query("_format") String format);
}
