/*
 * Request body that wraps a single bonus withdrawal under the JSON key bonusWithdraw.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.MNZBonusWithdraw

class MNZBonusWithdrawRequest(
        @field:JsonProperty("bonusWithdraw") val bonusWithdraw: MNZBonusWithdraw
)
