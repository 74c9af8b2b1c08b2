// Stand-in for the payment SDK's error of a payment method that is not available (renamed p0_2; the
// SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

class p0_2(message: String) : Exception(message)
