package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.view.View

/**
 * Обработчик нажатия на кнопку отправки кода подтверждения еще раз
 */
class ResendClickLambda(private val owner: PaymentAuthFragment) : Function1<View,Unit> {
    /**
     * The clicked view is ignored; resending depends only on the owning fragment.
     */
    override fun invoke(rootView: View) {
        owner.resend()
    }
}
