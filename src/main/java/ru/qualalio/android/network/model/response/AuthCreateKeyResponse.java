/*
 * Holds the key returned on creation; Lombok adds getter, setter and toString.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AuthCreateKeyResponse {
    private String key;
}
