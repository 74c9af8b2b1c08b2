// Stand-in for the payment SDK's error of a payment method that is not available (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.model

class PaymentMethodUnavailableException(message: String) : Exception(message)
