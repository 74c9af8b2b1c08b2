/*
 * Unwraps the MNZBonusWithdraw object sent under the JSON key data, which may be null. Other keys
 * are skipped.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.MNZBonusWithdraw

@JsonIgnoreProperties(ignoreUnknown = true)
class MNZBonusWithdrawCreateResponse(
        @JsonProperty("data")
        val data: MNZBonusWithdraw? = null
)
