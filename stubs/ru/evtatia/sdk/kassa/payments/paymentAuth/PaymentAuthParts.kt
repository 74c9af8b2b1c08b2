// Stand-in for parts of the payment SDK's payment confirmation that its object graph builds and
// hands around (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth

class PaymentAuthFactory

class PaymentAuthInteractor

class PaymentAuthFlow

class PaymentAuthRepository
