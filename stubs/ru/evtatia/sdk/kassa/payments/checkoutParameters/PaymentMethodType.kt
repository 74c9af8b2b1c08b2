// Stand-in for the payment SDK's payment methods (the SDK is not rebuilt): those the app offers.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class PaymentMethodType {
    BANK_CARD,
    GOOGLE_PAY
}
