// Stand-in for the payment SDK's listener of the wallet sign-out dialog (renamed k1_2; the SDK is
// not rebuilt): the stand-in keeps no wallet session, so there is nothing to sign out of.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.gui.dialog.YmAlertDialog

class k1_2(private val fragment: v0_2) : YmAlertDialog.DialogListener {
    override fun onPositiveClick() = Unit

    override fun onNegativeClick() = Unit

    override fun onDismiss() = Unit
}
