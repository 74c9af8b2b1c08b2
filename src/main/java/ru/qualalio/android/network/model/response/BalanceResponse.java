/*
 * Balance kept as text, not a number; Lombok adds getter, setter and toString.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BalanceResponse {
    private String balance;
}
