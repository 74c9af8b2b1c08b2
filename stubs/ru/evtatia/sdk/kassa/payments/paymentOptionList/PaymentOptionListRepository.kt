// Stand-in for the payment SDK's store of the chosen option (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class PaymentOptionListRepository
