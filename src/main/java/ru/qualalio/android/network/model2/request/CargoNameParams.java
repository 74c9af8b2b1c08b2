/*
 * Holds search and paging parameters for cargo names. Unless a constructor overrides them, it asks
 * for 50 results on page 1, with an empty filter map and no sort.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;
import com.fasterxml.jackson.annotation.JsonProperty;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class CargoNameParams {

    /**
     * This field has no JsonProperty, so Jackson reaches it through the Lombok getter and writes
     * it as "searchString".
     */
    String searchString;
    @JsonProperty(value = "limit")
    int limit = 50;
    @JsonProperty(value = "page")
    int page = 1;
    /**
     * With content NON_NULL, map entries whose value is null are dropped; for example,
     * {"a":1,"b":null} is written as {"a":1}.
     */
    @JsonInclude(content = JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "filter")
    Map<String, Object> filter=new HashMap<>();
    /**
     * Starts null.
     */
    @JsonProperty(value = "sort")
    Map<String, String> sort=null;

    public CargoNameParams(String searchString) {
        this.searchString = searchString;
    }

    public CargoNameParams(String searchString, int limit, int page) {
        this.searchString = searchString;
        this.limit = limit;
        this.page = page;
    }
}
