// Stand-in for the payment SDK's option list effects (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentOptionList

sealed class PaymentOptionsListEffect {
    object Proceed : PaymentOptionsListEffect()
}
