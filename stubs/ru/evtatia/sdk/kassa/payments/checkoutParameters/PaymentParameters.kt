// Stand-in for the payment SDK's description of a payment (the SDK is not rebuilt): amount, title,
// the methods offered and, for a saved card, its id.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val paymentMethodTypes: Set<PaymentMethodType>,
    val paymentMethodId: String? = null
) : Parcelable
