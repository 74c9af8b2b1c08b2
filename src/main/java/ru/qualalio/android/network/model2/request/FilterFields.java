/*
 * One filter condition made of an operator string, a value and a second value, valueExt.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterFields {
    @JsonProperty("operator")
    private String operator;
    @JsonProperty("value")
    private String value;
    /**
     * valueExt defaults to an empty string, so the two-argument constructor leaves it non-null.
     */
    @JsonProperty("valueExt")
    private String valueExt = "";

    public FilterFields() {}

    public FilterFields(String operator, String value) {
        this.operator = operator;
        this.value = value;
    }
}
