/*
 * Models one featureMember entry of a Yandex geocoder JSON reply as a tree of nested classes whose
 * @SerializedName keys mirror the JSON's capitalised names. GeoObject is the root of that tree,
 * and convertToPoint turns its position into a MapKit point through PointUtil. Two further fields,
 * haveDepartments and town, sit beside the geocoder tree. FeatureMember and its nested classes
 * implement Serializable, so the parsed geocoder tree can go through Java serialization.
 */
package ru.qualalio.android.network.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.network.model2.response.Town;

@SuppressWarnings("WeakerAccess")
@Data
public class FeatureMember implements Serializable {

    @SerializedName("GeoObject")
    public GeoObject GeoObject;

    /**
     * A plain boolean that defaults to false. Lombok still generates isHaveDepartments and
     * setHaveDepartments for it.
     */
    public boolean haveDepartments;

    /** Город для которого проверяли есть ли у него отделение или нет */
    private Town town;

    /**
     * Lombok's generated equals calls canEqual on the other object, so this instanceof check lets
     * a subclass override it and keep equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof FeatureMember;
    }

    @Data
    public static class GeoObject implements Serializable {

        @SerializedName("metaDataProperty")
        public MetaDataPropertyX metaDataPropertyX;

        @SerializedName("description")
        public String description;

        @SerializedName("name")
        public String name;

        @SerializedName("boundedBy")
        public BoundedBy boundedBy;

        @SerializedName("Point")
        public Point Point;

        public boolean canEqual(Object o) {
            return o instanceof GeoObject;
        }

        /**
         * Inside this method, the name Point resolves to the field rather than the nested class.
         * The MapKit type must be written fully qualified because the nested Point class shadows
         * its simple name here.
         */
        public com.yandex.mapkit.geometry.Point convertToPoint() {
            return PointUtil.getPointFromYandex(Point);
        }

        /**
         * Keeps the position as a single unparsed "pos" string. Turning it into coordinates is
         * left to PointUtil.
         */
        public static class Point implements Serializable {

            @SerializedName("pos")
            public String pos;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // A getClass check, rather than instanceof, means an instance of a Point subclass
                // never equals a plain Point.
                if (o == null || getClass() != o.getClass()) return false;
                Point point = (Point) o;
                // Null-tolerant comparison: two points are equal when both pos values are null or
                // the strings match exactly, so "37.6 55.7" equals "37.6 55.7" but not "37.60
                // 55.7".
                return pos == point.pos || (pos != null && pos.equals(point.pos));
            }
        }

        /**
         * Bounding box of the found object. Both corners stay unparsed strings.
         */
        public static class BoundedBy implements Serializable {

            @SerializedName("Envelope")
            public Envelope Envelope;

            public static class Envelope implements Serializable {
                @SerializedName("lowerCorner")
                public String lowerCorner;

                @SerializedName("upperCorner")
                public String upperCorner;
            }
        }

        /**
         * Wraps the geocoder metadata for this object: its kind, full text, precision, and both
         * the flat and the nested address forms.
         */
        public static class MetaDataPropertyX implements Serializable {

            @SerializedName("GeocoderMetaData")
            public GeocoderMetaData GeocoderMetaData;

            public static class GeocoderMetaData implements Serializable {
                @SerializedName("kind")
                public String kind;

                @SerializedName("text")
                public String text;

                @SerializedName("precision")
                public String precision;

                @SerializedName("Address")
                public Address Address;

                @SerializedName("AddressDetails")
                public AddressDetails AddressDetails;

                /**
                 * Nested address form, in which the country holds the address line, codes,
                 * administrative area and postal code.
                 */
                public static class AddressDetails implements Serializable {


                    @SerializedName("Country")
                    public Country Country;

                    public static class Country implements Serializable {
                        @SerializedName("AddressLine")
                        public String AddressLine;

                        @SerializedName("CountryNameCode")
                        public String CountryNameCode;

                        @SerializedName("CountryName")
                        public String CountryName;

                        @SerializedName("AdministrativeArea")
                        public AdministrativeArea AdministrativeArea;

                        public static class AdministrativeArea implements Serializable{

                            @SerializedName("AdministrativeAreaName")
                            public String AdministrativeAreaName;

                            public static class Locality implements Serializable{

                                @SerializedName("LocalityName")
                                public String LocalityName;

                                @SerializedName("Thoroughfare")
                                public Thoroughfare Thoroughfare;

                                public static class Thoroughfare implements Serializable{

                                    @SerializedName("ThoroughfareName")
                                    public String ThoroughfareName;

                                    @SerializedName("Premise")
                                    public Premise Premise;

                                    public static class Premise implements Serializable{
                                        @SerializedName("PremiseNumber")
                                        public String PremiseNumber;
                                    }
                                }
                            }
                        }

                        /**
                         * Although it follows the AdministrativeArea class, this field belongs to
                         * Country and is read from Country's "postal_code" key.
                         */
                        @SerializedName("postal_code")
                        public String postalCode;
                    }
                }

                /**
                 * Flat address form: a formatted string plus a list of kind/name components in the
                 * order of the JSON array.
                 */
                public static class Address implements Serializable {

                    @SerializedName("country_code")
                    public String countryCode;

                    @SerializedName("formatted")
                    public String formatted;

                    /**
                     * Gson leaves this list null when the key is absent, so callers cannot assume
                     * an empty list.
                     */
                    @SerializedName("Components")
                    public List<Components> Components;

                    public static class Components implements Serializable {

                        @SerializedName("kind")
                        public String kind;

                        @SerializedName("name")
                        public String name;
                        }

                    /**
                     * This postal_code is read at the Address level, separately from the one under
                     * Country.
                     */
                    @SerializedName("postal_code")
                    public String postalCode;
                }
            }
        }
    }
}
