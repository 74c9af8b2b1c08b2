package ru.qualalio.android.network;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.qualalio.android.network.model.response.GeocoderResponce;

public interface YandexGeocoderApi {

    /**
     * geocode is an address, or "longitude,latitude" for a reverse lookup.
     */
    @GET("1.x/")
    Single<GeocoderResponce> getObjects(@Query("format") String format, @Query("geocode") String geocode);

    /**
     * The answer is JSONP, "suggest.apply(...)", so it is returned raw.
     */
    @GET("suggest-geo")
    Single<ResponseBody> getSuggestObjects(@Query("part") String part);
}
