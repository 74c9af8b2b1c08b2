/*
 * An immutable reference entry with UID, name and code, built by Jackson through its annotated
 * constructor. Unknown keys are ignored, and absent keys become null.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferenceType @JsonCreator constructor(
    @JsonProperty("UID")
    val UID: String?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("code")
    val code: String?
) {
    companion object {
        /**
         * These compile-time constants spell out reference code strings, so other code can name
         * these codes without repeating the literal text.
         */
        const val FREQUENT_CARGO_NAME_REFERENCE_CODE = "frequentCargoNameUID"
        const val SHIPPING_FREQUENCY_REFERENCE_CODE = "shippingFrequencyUID"
        const val TRANSPORT_IN_USE_REFERENCE_CODE = "transportsInUse"
        const val WAREHOUSE_IN_USE_REFERENCE_CODE = "warehousesInUse"
        const val COUNTERPART_MAIN_ACTIVITIES_REFERENCE_CODE = "counterpartMainActivities"
    }
}
