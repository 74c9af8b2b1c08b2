/*
 * Gson model of a geocoded address as a chain of nested classes: Country, then AdministrativeArea,
 * Locality, Thoroughfare and finally Premise. Each level holds a name plus a reference to the next
 * level down. Gson fills them by the @SerializedName keys; Jackson does not read those
 * annotations. A level that is absent in the JSON leaves its field null, so callers walking down
 * the chain must check each step.
 */
package ru.qualalio.android.network.model2.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AddressDetails implements Serializable {

    @SerializedName("Country")
    public Country Country;

    /**
     * Top level of the chain. It holds the full address line, the country name and code, and a
     * postal code beside the nested administrative area.
     */
    public static class Country implements Serializable {
        @SerializedName("AddressLine")
        public String AddressLine;

        @SerializedName("AdministrativeArea")
        public AdministrativeArea AdministrativeArea;

        @SerializedName("CountryName")
        public String CountryName;

        @SerializedName("CountryNameCode")
        public String CountryNameCode;

        /**
         * Unlike the other PascalCase keys, this one is read from the snake_case key postal_code.
         */
        @SerializedName("postal_code")
        public String postalCode;

        public static class AdministrativeArea implements Serializable {
            @SerializedName("AdministrativeAreaName")
            public String AdministrativeAreaName;

            @SerializedName("Locality")
            public Locality Locality;

            public static class Locality implements Serializable {
                @SerializedName("LocalityName")
                public String LocalityName;

                @SerializedName("Thoroughfare")
                public Thoroughfare Thoroughfare;

                /**
                 * Street level. It holds the street name and the premise, whose only field is the
                 * building number string.
                 */
                public static class Thoroughfare implements Serializable {
                    @SerializedName("Premise")
                    public Premise Premise;

                    @SerializedName("ThoroughfareName")
                    public String ThoroughfareName;

                    public static class Premise implements Serializable {
                        @SerializedName("PremiseNumber")
                        public String PremiseNumber;
                    }
                }
            }

        }
    }

}
