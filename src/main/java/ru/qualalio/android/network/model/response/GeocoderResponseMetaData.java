/*
 * Geocoder summary for one request: the query string, found and results counts, and a point
 * reusing FeatureMember's Point type. Both counts stay 0 when absent.
 */
package ru.qualalio.android.network.model.response;

import com.google.gson.annotations.SerializedName;

public class GeocoderResponseMetaData {

    @SerializedName("request")
    public String request;

    @SerializedName("found")
    public int found;

    @SerializedName("results")
    public int results;

    @SerializedName("Point")
    public FeatureMember.GeoObject.Point point;

}
