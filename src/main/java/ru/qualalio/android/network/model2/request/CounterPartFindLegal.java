/*
 * Request body for finding a legal counterparty by inn, kpp and counterparty type.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import ru.qualalio.android.data.models.CounterAgentType;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CounterPartFindLegal {
    /**
     * inn and kpp start as empty strings, so their getters return null only if null is set.
     */
    private String inn = "";
    private String kpp = "";
    @JsonProperty("counterpartType")
    private CounterAgentType counterAgentType;
}
