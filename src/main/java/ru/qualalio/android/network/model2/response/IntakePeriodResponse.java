/*
 * Response model pairing one Department with its PeriodTime slots; the JSON key "periods" binds to
 * periodsList, and unknown keys are ignored.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntakePeriodResponse {

    @JsonProperty("department")
    public Department department;

    @JsonProperty("periods")
    public List<PeriodTime> periodsList;
}
