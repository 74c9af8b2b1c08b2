/*
 * Holds an immutable set of cargo charges and service flags, amounts as BigDecimal and flags as
 * nullable Boolean; Lombok generates getters, toString, equals, hashCode and a constructor taking
 * the fields in declaration order.
 */
package ru.qualalio.android.network.model.response;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class CargoService {

    private final BigDecimal sum;
    private final BigDecimal discount;
    private final Boolean hardPack;
    private final Boolean insurance;
    private final Boolean resendDocs;
    private final Boolean freeService;
    private final BigDecimal debt;

    // Used by the generated equals; declared here to keep it public.
    public boolean canEqual(Object o) {
        return o instanceof CargoService;
    }
}
