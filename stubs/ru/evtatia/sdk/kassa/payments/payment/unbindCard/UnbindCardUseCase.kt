// Stand-in for the payment SDK's unbinding of a saved card (the SDK is not rebuilt). The stand-in
// keeps no bound cards, so unbinding does not succeed.
package ru.evtatia.sdk.kassa.payments.payment.unbindCard

import ru.evtatia.sdk.kassa.payments.unbind.UnbindAction

class UnbindCardUseCase {
    suspend fun load(id: String): UnbindAction = UnbindAction.UnbindFailed
}
