package ru.qualalio.android.network.model.response;

import java.io.Serializable;
import java.util.List;

import qc.b_2;

/**
 * No Lombok here; the fields are public and filled directly.
 */
public class Address implements Serializable {
    @b_2("country_code")
    public String countryCode;
    @b_2("postal_code")
    public String postalCode;
    @b_2("formatted")
    public String formatted;
    /**
     * The wire key is capitalised, unlike the other keys in this class, and must match exactly.
     */
    @b_2("Components")
    public List<Components> Components;

    public static class Components implements Serializable{
        @b_2("kind")
        public String kind;
        @b_2("name")
        public String name;
    }
}
