/*
 * Immutable holder of four strings, name, surname, parentName and phone, set once through the
 * generated constructor in that declaration order.
 */
package ru.qualalio.android.network.model.request;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class RegisterUserRequest {

    @Getter
    private final String name;

    @Getter
    private final String surname;

    @Getter
    private final String parentName;

    @Getter
    private final String phone;

}
