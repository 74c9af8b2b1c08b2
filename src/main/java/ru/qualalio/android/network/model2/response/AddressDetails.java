package ru.qualalio.android.network.model2.response;

import java.io.Serializable;

import serialization.FieldName;

public class AddressDetails implements Serializable {

    @FieldName("Country")
    public Country Country;

    public static class Country implements Serializable {
        @FieldName("AddressLine")
        public String AddressLine;

        @FieldName("AdministrativeArea")
        public AdministrativeArea AdministrativeArea;

        @FieldName("CountryName")
        public String CountryName;

        @FieldName("CountryNameCode")
        public String CountryNameCode;

        /**
         * Unlike its siblings this key is lower snake case, so the Java name and the wire name
         * differ.
         */
        @FieldName("postal_code")
        public String postalCode;

        public static class AdministrativeArea implements Serializable {
            @FieldName("AdministrativeAreaName")
            public String AdministrativeAreaName;

            @FieldName("Locality")
            public Locality Locality;

            public static class Locality implements Serializable {
                @FieldName("LocalityName")
                public String LocalityName;

                @FieldName("Thoroughfare")
                public Thoroughfare Thoroughfare;

                public static class Thoroughfare implements Serializable {
                    @FieldName("Premise")
                    public Premise Premise;

                    @FieldName("ThoroughfareName")
                    public String ThoroughfareName;

                    public static class Premise implements Serializable {
                        @FieldName("PremiseNumber")
                        public String PremiseNumber;
                    }
                }
            }

        }
    }

}
