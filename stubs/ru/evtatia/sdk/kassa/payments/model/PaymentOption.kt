// Stand-in for the payment SDK's payment option (the SDK is not rebuilt): its number in the list
// and its method.
package ru.evtatia.sdk.kassa.payments.model

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

data class PaymentOption(val id: Int, val type: PaymentMethodType)
