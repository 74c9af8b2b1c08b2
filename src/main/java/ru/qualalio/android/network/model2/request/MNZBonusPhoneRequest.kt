/*
 * Request body carrying a phone number, which may be serialised as null.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

class MNZBonusPhoneRequest(
        @field:JsonProperty("phone") val phone: String?
)
