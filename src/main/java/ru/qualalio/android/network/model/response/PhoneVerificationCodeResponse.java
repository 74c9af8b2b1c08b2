/*
 * Immutable result of a phone verification request: a code, a description and a final flag, all
 * set by the generated constructor.
 */
package ru.qualalio.android.network.model.response;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@AllArgsConstructor
public class PhoneVerificationCodeResponse {
    private final int code;

    private final String descr;

    /**
     * Lombok names this field's getter isFinal() rather than adding another prefix.
     */
    private final boolean isFinal;
}
