/*
 * Holds a list of CounterPart records for Jackson; unlike its siblings, it is not Parcelable.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class CounterPartResponce {


    private java.util.List<CounterPart> mCounterPartList;


}
