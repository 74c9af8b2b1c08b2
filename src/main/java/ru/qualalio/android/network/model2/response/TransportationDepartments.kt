/*
 * Describes a source and target department pair with its transportation rates, priorities and
 * availability, deserialized from JSON. findInsideBranchTransportationRate picks a rate by first
 * using TransportationRateUtils' findWhitoutTC on the rate list and falling back to findAuto.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import ru.qualalio.android.network.utils.TransportationRateUtils

@JsonIgnoreProperties(ignoreUnknown = true)
class TransportationDepartments @JvmOverloads constructor(
    val sourceDepartment: Department? = null,
    val targetDepartment: Department? = null,
    val transportationRate: ArrayList<CalculateTransportationRate>? = null,
    val priority: Int = 0,
    val targetDepartmentPriority: Int = 0,
    @JsonProperty("isAvailable")
    val isAvailable: Boolean = false
): Serializable {

    /**
     * The return inside let exits the whole function, so a null rate list gives null without
     * calling the utility.
     */
    private fun findTransportationRateAuto(): CalculateTransportationRate? {
        return transportationRate?.let {
            return with(TransportationRateUtils) { it.findAuto() }
        }
    }

    private fun findTransportationRateWithoutTC(): CalculateTransportationRate? {
        return transportationRate?.let {
            return with(TransportationRateUtils) { it.findWhitoutTC() }
        }
    }

    /**
     * findAuto is consulted only when the findWhitoutTC lookup yields null.
     */
    fun findInsideBranchTransportationRate(): CalculateTransportationRate? {
        return findTransportationRateWithoutTC() ?: findTransportationRateAuto()
    }

}
