package ru.qualalio.android.network.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import qc.JsonName;

import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.network.model2.response.Town;

/**
 * Serializable so the object can go into a Bundle or Intent; every nested type it holds must also
 * be Serializable, or writing it fails at runtime.
 */
@SuppressWarnings("WeakerAccess")
@Data
public class FeatureMember implements Serializable {

    @JsonName("GeoObject")
    public GeoObject GeoObject;

    /**
     * Not a JSON field; it is filled in after parsing and defaults to false until then.
     */
    public boolean haveDepartments;

    /** Город для которого проверяли есть ли у него отделение или нет */
    private Town town;

    /**
     * Overridden with the same instanceof check Lombok would emit, so equality stays limited to
     * this class.
     */
    public boolean canEqual(Object o) {
        return o instanceof FeatureMember;
    }

    @Data
    public static class GeoObject implements Serializable {

        @JsonName("metaDataProperty")
        public MetaDataPropertyX metaDataPropertyX;

        @JsonName("description")
        public String description;

        @JsonName("name")
        public String name;

        @JsonName("boundedBy")
        public BoundedBy boundedBy;

        @JsonName("Point")
        public Point Point;

        public boolean canEqual(Object o) {
            return o instanceof GeoObject;
        }

        /**
         * Converts the geocoder's textual "pos" into a map Point through PointUtil; the result
         * depends entirely on how that helper parses the text.
         */
        public com.yandex.mapkit.geometry.Point convertToPoint() {
            return PointUtil.getPointFromYandex(Point);
        }

        public static class Point implements Serializable {

            @JsonName("pos")
            public String pos;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Point point = (Point) o;
                // A null-safe comparison: two null pos values count as equal, and a null on one
                // side only counts as unequal.
                return pos == point.pos || (pos != null && pos.equals(point.pos));
            }
        }

        public static class BoundedBy implements Serializable {

            @JsonName("Envelope")
            public Envelope Envelope;

            public static class Envelope implements Serializable {
                @JsonName("lowerCorner")
                public String lowerCorner;

                @JsonName("upperCorner")
                public String upperCorner;
            }
        }

        public static class MetaDataPropertyX implements Serializable {

            @JsonName("GeocoderMetaData")
            public GeocoderMetaData GeocoderMetaData;

            public static class GeocoderMetaData implements Serializable {
                @JsonName("kind")
                public String kind;

                @JsonName("text")
                public String text;

                @JsonName("precision")
                public String precision;

                @JsonName("Address")
                public Address Address;

                @JsonName("AddressDetails")
                public AddressDetails AddressDetails;

                public static class AddressDetails implements Serializable {


                    @JsonName("Country")
                    public Country Country;

                    public static class Country implements Serializable {
                        @JsonName("AddressLine")
                        public String AddressLine;

                        @JsonName("CountryNameCode")
                        public String CountryNameCode;

                        @JsonName("CountryName")
                        public String CountryName;

                        @JsonName("AdministrativeArea")
                        public AdministrativeArea AdministrativeArea;

                        /**
                         * Locality is nested inside AdministrativeArea, yet AdministrativeArea has
                         * no field of that type, so locality data is never filled in from JSON.
                         */
                        public static class AdministrativeArea implements Serializable{

                            @JsonName("AdministrativeAreaName")
                            public String AdministrativeAreaName;

                            public static class Locality implements Serializable{

                                @JsonName("LocalityName")
                                public String LocalityName;

                                @JsonName("Thoroughfare")
                                public Thoroughfare Thoroughfare;

                                public static class Thoroughfare implements Serializable{

                                    @JsonName("ThoroughfareName")
                                    public String ThoroughfareName;

                                    @JsonName("Premise")
                                    public Premise Premise;

                                    public static class Premise implements Serializable{
                                        @JsonName("PremiseNumber")
                                        public String PremiseNumber;
                                    }
                                }
                            }
                        }

                        /**
                         * This postalCode sits on Country, separate from the one declared on
                         * Address.
                         */
                        @JsonName("postal_code")
                        public String postalCode;
                    }
                }

                public static class Address implements Serializable {

                    @JsonName("country_code")
                    public String countryCode;

                    @JsonName("formatted")
                    public String formatted;

                    @JsonName("Components")
                    public List<Components> Components;

                    public static class Components implements Serializable {

                        @JsonName("kind")
                        public String kind;

                        @JsonName("name")
                        public String name;
                        }

                    @JsonName("postal_code")
                    public String postalCode;
                }
            }
        }
    }
}
