/*
 * Models an address-suggest reply that arrives as a positional JSON array rather than an object.
 * SuggestDeserializer reads element 0 as the typed prefix into part and element 1 as the result
 * array into results. Each result's object fields map by annotated or field names, and its
 * highlight range comes from HlDeserializer when that adapter is registered for Hl. For example,
 * ["len", [{"name_short":"A","hl":[0,3]}]] gives part "len" and one result whose hl is 0 to 3.
 */
package ru.qualalio.android.network.model.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SuggestResponse {
    /**
     * Highlight range inside a suggestion; both ends stay 0 when the source array is empty.
     */
    public static class Hl {
        public int start;
        public int end;
    }

    public static class SuggestResult implements Serializable {
        @SerializedName("name_short")
        public String title;
        @SerializedName("name")
        public String subtitle;
        @SerializedName("hl")
        public Hl hl;
        @SerializedName("kind")
        public String kind;
        public String search;
        @SerializedName("lon")
        public double lon;
        @SerializedName("lat")
        public double lat;
        /**
         * Fields without SerializedName bind by their own names.
         */
        public String searchGeocode;
        public boolean haveDepartments;
        public FeatureMember member;
    }

    public static class SuggestDeserializer implements JsonDeserializer<SuggestResponse> {

        @Override
        public SuggestResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            SuggestResponse response = new SuggestResponse();
            JsonArray jsonArray = json.getAsJsonArray();
            response.part = jsonArray.get(0).getAsString();
            JsonElement subArray = jsonArray.get(1);
            // Results are read as an array and wrapped in a List before assignment to the List field.
            SuggestResult[] results = context.deserialize(subArray, SuggestResult[].class);
            // Copying into an ArrayList makes the list resizable, unlike the fixed-size
            // Arrays.asList view; a null array leaves results null rather than empty.
            response.results = results == null ? null : new ArrayList<>(Arrays.asList(results));
            return response;
        }

    }

    public static class HlDeserializer implements JsonDeserializer<Hl> {

        @Override
        public Hl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Hl hl = new Hl();
            JsonArray jsonArray = json.getAsJsonArray();
            // A non-empty array must hold at least two numbers, since get(1) is read
            // unconditionally.
            if (jsonArray.size() > 0) {
                hl.start = jsonArray.get(0).getAsInt();
                hl.end = jsonArray.get(1).getAsInt();
            }
            return hl;
        }

    }

    public String part;
    public List<SuggestResult> results;
}
