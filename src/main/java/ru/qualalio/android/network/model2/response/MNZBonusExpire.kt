/*
 * Pairs a bonus amount with its expiry moment as a Joda DateTime. Both are nullable, and unknown
 * JSON keys are skipped.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
class MNZBonusExpire(
        @JsonProperty("amount")
        val amount: Double? = null,
        @JsonProperty("dateExpire")
        val dateExpire: DateTime? = null
)
