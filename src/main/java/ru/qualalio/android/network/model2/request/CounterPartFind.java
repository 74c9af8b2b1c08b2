/*
 * Counterparty search parameters: a legal sub-object that is created up front, plus paging that
 * defaults to 50 results on page 1.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CounterPartFind {

    CounterPartFindLegal legal=new CounterPartFindLegal();
    int limit = 50;
    int page = 1;

}
