/*
 * Holds a uid and value pair that Jackson reads from JSON, ignoring unknown keys.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LPPhoneForLPEmail(
    val uid: String? = null,
    val value: String? = null,
)
