package ru.qualalio.android.network.model.response;

import qc.JsonName;

/**
 * found and results are primitive ints, so they read as 0 when the keys are missing.
 */
public class GeocoderResponseMetaData {

    @JsonName("request")
    public String request;

    @JsonName("found")
    public int found;

    @JsonName("results")
    public int results;

    @JsonName("Point")
    public FeatureMember.GeoObject.Point point;

}
