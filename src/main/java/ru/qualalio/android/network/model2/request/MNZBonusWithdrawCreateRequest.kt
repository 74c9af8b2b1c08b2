/*
 * Request body that submits a bonus withdrawal with its verification code; unknown JSON keys are
 * ignored if it is read back.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.MNZBonusWithdraw

@JsonIgnoreProperties(ignoreUnknown = true)
class MNZBonusWithdrawCreateRequest(
        @field:JsonProperty("bonusWithdraw") val bonusWithdraw: MNZBonusWithdraw,
        @field:JsonProperty("verifyCode") val verifyCode: String
)
