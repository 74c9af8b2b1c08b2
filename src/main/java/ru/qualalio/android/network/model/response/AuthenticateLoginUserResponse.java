/*
 * Login result key; being final, it gets a getter and a constructor argument, but no setter.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AuthenticateLoginUserResponse {
    private final String key;
}
