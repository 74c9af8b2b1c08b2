// Stand-in for parts of the payment SDK's payment layer that its object graph builds and hands
// around (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.payment

class PaymentAuth

class PaymentMethodUseCase

class PaymentOptionRepository

class PaymentOptionUseCase
