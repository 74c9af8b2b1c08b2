/*
 * Immutable holder of one phone string; Lombok generates constructor and getter.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class AuthenticateUserRequest {
    private final String phone;
}
