// Stand-in for the payment SDK's answer of a paid checkout (the SDK is not rebuilt): the payment
// token.
package ru.evtatia.sdk.kassa.payments

class TokenizationResult(val paymentToken: String)
