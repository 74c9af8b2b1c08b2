/*
 * Reacts to each edit of the confirmation code: it clears the error caption, and when the code
 * length equals the session's codeLength, it removes the input's listener and sends CodeEntered to
 * the fragment's store.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.qualalio.android.R
import ru.evtatia.sdk.gui.widget.ConfirmCodeInputView
import ru.evtatia.sdk.gui.widget.text.TextCaption2View
import ru.evtatia.sdk.kassa.payments.model.ConfirmationInfo

/**
 * Обработчик ввода кода подтверждения: при полной длине кода отправляет его
 */
class CodeInputChangeLambda(private val owner: PaymentAuthFragment, private val confirmation: ConfirmationInfo.ConfirmationSessionInfo) : Function1<String,Unit> {
    override fun invoke(code: String) {
        (owner.findCachedViewById(R.id.codeConfirmError) as TextCaption2View).text = ""
        // A code shorter or longer than codeLength only clears the error and sends nothing.
        if (code.length == confirmation.codeLength) {
            (owner.findCachedViewById(ru.qualalio.android.R.id.confirmCode) as ConfirmCodeInputView).setOnValueChangedListener(null)
            owner.store.handleAction(PaymentAuthEvent.CodeEntered(code))
        }
    }
}
