// Stand-in for the payment SDK's unbinding from the option list (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind

class UnbindOptionUseCase
