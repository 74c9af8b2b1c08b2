/*
 * Chooses the rate for the current kind of transportation from a list of calculated rates. The
 * order is a matching type guid first, then the WITHOUT_TS rate, then the first rate in the list.
 */
package ru.qualalio.android.helper;

import java.util.List;

import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.KindOfTransportation;

public class TransportationUtil {

    public static CalculateTransportationRate getTransportationRate(List<CalculateTransportationRate> rates, KindOfTransportation current) {
        // Null or empty input is the only case that returns null.
        if (rates == null || rates.isEmpty()) {
            return null;
        }

        // With no current kind there is nothing to match, so the first rate is used.
        if (current == null) {
            return rates.get(0);
        }

        for (CalculateTransportationRate rate : rates) {
            if (current.getKindOfTransportationTypeGuid().equals(rate.getKindOfTransportation().getKindOfTransportationTypeGuid())) {
                return rate;
            }
        }

        for (CalculateTransportationRate rate : rates) {
            if (TransportationKindType.WITHOUT_TS.getGuid().equals(rate.getKindOfTransportation().getKindOfTransportationTypeGuid())) {
                return rate;
            }
        }

        // Reached only when no rate matches the current type and none is WITHOUT_TS.
        return rates.get(0);
    }
}
