// Stand-in for the payment SDK's listener of the wallet sign-out dialog (the SDK is not rebuilt):
// the stand-in keeps no wallet session, so there is nothing to sign out of.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.gui.dialog.YmAlertDialog

class WalletLogoutDialogListener(private val fragment: ContractFragment) : YmAlertDialog.DialogListener {
    override fun onPositiveClick() = Unit

    override fun onNegativeClick() = Unit

    override fun onDismiss() = Unit
}
