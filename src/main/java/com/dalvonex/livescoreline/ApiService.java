package com.dalvonex.livescoreline;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * REST reads of the realtime database, each as "<database url>/<path>.json".
 */
public interface ApiService {

    @GET("teams/{id}.json")
    Call<Object> getTeam(@Path("id") String id);

    /**
     * The body is the JSON string as sent, quotes included.
     */
    @GET("series/{sid}.json")
    Call<String> getSeries(@Path("sid") String sid);

    @GET("liveMatches.json")
    Call<Object> getLiveMatches();

    @GET("liveMatches/{key}/title.json")
    Call<Object> getTitleOfMatch(@Path("key") String key);

    @GET("sV1/{key}/p0.json")
    Call<Object> getP0Score(@Path("key") String key);

    @GET("sV1/{key}/p1.json")
    Call<Object> getP1Score(@Path("key") String key);

    @GET("sV1/{key}/p2.json")
    Call<Object> getP2Score(@Path("key") String key);
}
