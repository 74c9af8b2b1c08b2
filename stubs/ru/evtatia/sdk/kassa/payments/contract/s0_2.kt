// Stand-in for the payment SDK's payment contract state (renamed s0_2; the SDK is not rebuilt): g_2
// shows the payment; b is the signed-in wallet user, none here.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

sealed class s0_2 {
    class g_2(@JvmField val b: String?, val parameters: PaymentParameters) : s0_2()
}
