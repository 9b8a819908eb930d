/*
 * Declares the Places web service requests as Retrofit methods, each sending its arguments as
 * query parameters and returning an Observable that makes the call when subscribed. Three methods
 * use the nearby search path and read into PlaceSearch. The details path reads into
 * PlaceDetailModel, whose single result uses the same Result class.
 */
package com.zalsarel.placelocator.api;

import com.zalsarel.placelocator.api.placeapires.PlaceSearch;
import com.zalsarel.placelocator.api.placesdetailsmodel.PlaceDetailModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiInterface {
    /**
     * Searches by keyword within a radius; a null argument leaves its parameter out of the query.
     */
    @GET("place/nearbysearch/json")
    Observable<PlaceSearch> getSearchPlaceDetails(@Query("keyword") String keyword, @Query("location") String location,
                                                  @Query("radius") String radius, @Query("name") String name,
                                                  @Query("key") String key, @Query("language") String language);

    /**
     * Same search, but sends rankby in place of radius.
     */
    @GET("place/nearbysearch/json")
    Observable<PlaceSearch> getSearchPlaceDetailsByRank(@Query("keyword") String keyword, @Query("location") String location,
                                                        @Query("rankby") String rankBy, @Query("name") String name,
                                                        @Query("key") String key, @Query("language") String language);

    /**
     * Places of one type; radius or rankBy is null and so left out of the request.
     */
    @GET("place/nearbysearch/json")
    Observable<PlaceSearch> getPlacesByType(@Query("type") String type, @Query("location") String location,
                                            @Query("radius") String radius, @Query("rankby") String rankBy,
                                            @Query("key") String key, @Query("language") String language);

    @GET("place/details/json")
    Observable<PlaceDetailModel> getFullPlaceDetails(@Query("placeid") String placeId, @Query("key") String key,
                                                     @Query("language") String language);
}
