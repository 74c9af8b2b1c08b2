/*
 * Holds one server response carrying a list of counter-agent history items, with Lombok-generated
 * accessors, equality and hashing.
 */
package ru.qualalio.android.network.model.response;

import java.util.ArrayList;

import lombok.Data;

@SuppressWarnings("WeakerAccess")
@Data
public class CounterAgentHistoryResponse {

    private ArrayList<CounterAgentHistoryItem> historyList;

    public boolean canEqual(Object o) {
        return o instanceof CounterAgentHistoryResponse;
    }

}
