/*
 * Add-history reply; @Data gives getters and setters for both mutable fields.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@Data
public class CounterAgentHistoryAddResponse {

    private boolean success;
    private String status;
}
