// Stand-in for the payment SDK's card unbinding effects (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.kassa.payments.model.b0_2

sealed class UnbindEffect {
    data class UnbindSuccess(val data: b0_2) : UnbindEffect()

    data class UnbindFailed(val data: b0_2) : UnbindEffect()
}
