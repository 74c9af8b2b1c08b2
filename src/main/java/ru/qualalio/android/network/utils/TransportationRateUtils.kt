/*
 * Searches lists of CalculateTransportationRate, either for a transportation type by uid or for
 * the first rate whose kind-of-transportation type guid matches; two shortcuts fix that guid to
 * the auto and without-TS kinds.
 */
package ru.qualalio.android.network.utils

import ru.qualalio.android.enumType.TransportationKindType
import ru.qualalio.android.network.model2.response.CalculateTransportationRate
import ru.qualalio.android.network.model2.response.TransportationType

object TransportationRateUtils {
    @JvmStatic
    fun List<CalculateTransportationRate>.containTransportationType(transportationType: TransportationType?): Boolean {
        val uid = transportationType?.uid

        // A null uid never matches, so the method returns false without comparing it against rates
        // that have no type or uid.
        if (uid != null && isNotEmpty()) {
            forEach{rate: CalculateTransportationRate ->
                if (uid == rate.transportationType?.uid) return true
            }
        }

        return false
    }

    @JvmStatic
    fun List<CalculateTransportationRate>.findByKindTypeGuid(typeGuid: String): CalculateTransportationRate? {
        // Returns the first match in list order and ignores later rates with the same guid; an
        // empty list gives null.
        forEach { rate: CalculateTransportationRate ->
            if (typeGuid == rate.kindOfTransportation?.kindOfTransportationTypeGuid) return rate
        }
        return null
    }

    @JvmStatic
    fun List<CalculateTransportationRate>.findAuto(): CalculateTransportationRate? {
        return findByKindTypeGuid(TransportationKindType.AUTO.guid)
    }

    @JvmStatic
    fun List<CalculateTransportationRate>.findWhitoutTC(): CalculateTransportationRate? {
        return findByKindTypeGuid(TransportationKindType.WITHOUT_TS.guid)
    }
}
