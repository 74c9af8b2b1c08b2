// Stand-in for the payment SDK's side effect on showing the options (the SDK is not rebuilt): the
// stand-in reports nothing, so there is nothing to do.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class ShowContentCoroutine(private val logic: PaymentOptionsListBusinessLogic) {
    suspend operator fun invoke() = Unit
}
