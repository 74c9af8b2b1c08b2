// Stand-in for the payment SDK's payment confirmation effects (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth

class PaymentAuthEffect
