/*
 * Routes a single click to one of four actions chosen by the integer kind, casting the untyped
 * target, first and second to whatever types that branch expects. Kinds 0, 1 and 2 forward the
 * arguments to DialogHardPackage, OptionalServiceView and PasswordInputView. Any other value
 * builds and shows a wallet logout confirmation over a ContractFragment. The casts run only at
 * click time, so a kind paired with wrongly typed arguments fails then with ClassCastException,
 * not at construction.
 */
package ru.qualalio.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import ru.qualalio.android.R
import ru.qualalio.android.view.OptionalServiceView
import ru.evtatia.sdk.auth.ui.PasswordInputView
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.kassa.payments.contract.WalletLogoutDialogListener
import ru.evtatia.sdk.kassa.payments.model.Wallet
import ru.evtatia.sdk.kassa.payments.ui.CheckoutAlertDialog

/**
 * Обработчик нажатия, передающий его одному из обработчиков в зависимости от kind
 */
class DialogClickHandler(val target: Any, val first: Any, val second: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 0, 1 and 2 are matched explicitly, so any other value, including negatives, opens
        // the logout dialog.
        when (kind) {
            0 -> (target as DialogHardPackage).setStandartPackage(first as RadioButton, second as RadioButton)
            1 -> (target as OptionalServiceView).onInfoShowRequested(first as String, second as String)
            // Only this branch passes the clicked view on, and it may be null.
            2 -> PasswordInputView.onVisibilityIconClick(target as PasswordInputView, first as ImageView, second as Context, view)
            else -> {
                with(target as ContractFragment) {
                    val contractInfo = first as ContractState.Content
                    val wallet = second as Wallet

                    val messageText =
                        getString(
                            R.string.ym_logout_dialog_message,
                            contractInfo.walletUserName ?: wallet.walletId
                        )
                    val dialogContent = YmAlertDialog.DialogContent(
                        messageText,
                        null,
                        getString(R.string.ym_logout_dialog_button_positive),
                        getString(R.string.ym_logout_dialog_button_negative),
                        true
                    )

                    // The dialog is opened through the fragment's childFragmentManager, with its
                    // height scaled to 0.6.
                    CheckoutAlertDialog.create(
                        childFragmentManager,
                        dialogContent,
                        scaleHeight = .6f
                    ).apply {
                        // The listener wraps the outer ContractFragment, not the dialog, because
                        // inside apply this would point at the dialog.
                        attachListener(WalletLogoutDialogListener(this@with))
                    }.show(childFragmentManager)
                }
            }
        }
    }
}
