/*
 * Top-level Gson target for a geocoder reply: response holds GeoObjectCollection, whose
 * featureMember list carries the FeatureMember entries and whose metaDataProperty leads to
 * GeocoderResponseMetaData. Without Lombok, fields are read directly and equality is by identity.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GeocoderResponce {

    @SerializedName("response")
    public Response response;

    public static class Response {
        @SerializedName("GeoObjectCollection")
        public GeoObjectCollection GeoObjectCollection;

        public static class GeoObjectCollection {

            @SerializedName("metaDataProperty")
            public MetaDataProperty metaDataProperty;

            @SerializedName("featureMember")
            public List<FeatureMember> featureMember;
        }
    }

    public static class MetaDataProperty {
        @SerializedName("GeocoderResponseMetaData")
        public GeocoderResponseMetaData geocoderResponseMetaData;
    }
}
