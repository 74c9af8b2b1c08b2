/*
 * Immutable result of a price calculation. It holds the delivery days, the price for each shipping
 * mode and extra service, error texts for avia and cargo shipping, a tenge-only flag with its
 * exchange rate, and the calculator input. Lombok generates the getters, equals, hashCode,
 * toString, the all-arguments constructor and a builder.
 */
package ru.qualalio.android.api.servicetasks;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import ru.qualalio.android.data.models.PriceCalculatorData;

@Data
@Builder
@AllArgsConstructor
@ToString
public class PriceCalculationDataHolder {

    private final String days;

    /**
     * Prices are boxed Doubles, so a builder call that omits one leaves it null.
     */
    private final Double autoPrice;

    private final Double autoNegabaritPrice;

    private final Double aviaPrice;

    private final String aviaShippingError;

    private final String cargoError;

    private final Double insurancePrice;

    private final Double takePrice;

    private final Double deliverPrice;

    private final Double receiveAtNightPrice;

    private final PriceCalculatorData priceCalculatorData;

    private final boolean isTengeOnly;

    private final Double kursTenge;

    private final Double standartHardPackagePrice;

    private final Double plombPrice;

    private final Double nonStandartHardPackagePrice;
}
