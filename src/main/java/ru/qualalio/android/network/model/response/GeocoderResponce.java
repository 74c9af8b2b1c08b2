package ru.qualalio.android.network.model.response;

import java.util.List;

import qc.JsonName;

/**
 * The root of the geocoder JSON: response -> GeoObjectCollection -> featureMember, with each
 * member wrapping one GeoObject.
 */
public class GeocoderResponce {

    @JsonName("response")
    public Response response;

    public static class Response {
        @JsonName("GeoObjectCollection")
        public GeoObjectCollection GeoObjectCollection;

        public static class GeoObjectCollection {

            @JsonName("metaDataProperty")
            public MetaDataProperty metaDataProperty;

            /**
             * Any absent key leaves this field null, so check it before iterating the list.
             */
            @JsonName("featureMember")
            public List<FeatureMember> featureMember;
        }
    }

    public static class MetaDataProperty {
        @JsonName("GeocoderResponseMetaData")
        public GeocoderResponseMetaData geocoderResponseMetaData;
    }
}
