// Stand-in for the payment SDK's card unbinding logic (the SDK is not rebuilt): what the unbinding
// steps use.
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardUseCase

class UnbindBusinessLogic(
    val handler: suspend (UnbindState) -> UnbindAction,
    val actionHandler: suspend (UnbindEffect) -> Unit,
    val reducer: suspend () -> UnbindAction,
    val repository: UnbindCardUseCase
)
