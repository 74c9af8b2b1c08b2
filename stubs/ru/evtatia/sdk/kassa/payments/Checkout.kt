// Stand-in for the payment SDK's entry (the SDK is not rebuilt): the intent of its checkout screen
// (ui.CheckoutActivity) for a payment, and the payment token in that screen's answer (RESULT_OK;
// RESULT_CANCELED means not paid).
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

object Checkout {
    const val EXTRA_PAYMENT_PARAMETERS = "ru.evtatia.sdk.kassa.payments.paymentParameters"
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.paymentToken"

    @JvmStatic
    fun createTokenizeIntent(context: Context, paymentParameters: PaymentParameters): Intent =
        Intent().setClassName(context, "ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity")
            .putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters)

    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(requireNotNull(data.getStringExtra(EXTRA_PAYMENT_TOKEN)))
}
