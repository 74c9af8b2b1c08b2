/*
 * Gson model of an address in a response: country and postal codes, a formatted text form, and a
 * list of parts, each with a kind and a name.
 */
package ru.qualalio.android.network.model.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Address implements Serializable {
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("formatted")
    public String formatted;
    /**
     * This JSON key starts with a capital letter, unlike the other keys, and Gson matches keys by
     * exact case.
     */
    @SerializedName("Components")
    public List<Components> Components;

    public static class Components implements Serializable{
        @SerializedName("kind")
        public String kind;
        @SerializedName("name")
        public String name;
    }
}
