// Stand-in for the payment SDK's alert dialog (the SDK is not rebuilt): the SDKs' alert dialog.
package ru.evtatia.sdk.kassa.payments.ui

import androidx.fragment.app.FragmentManager
import ru.evtatia.sdk.gui.dialog.YmAlertDialog

class CheckoutAlertDialog : YmAlertDialog() {
    companion object {
        fun create(manager: FragmentManager, content: DialogContent, scaleHeight: Float = 1f): CheckoutAlertDialog =
            CheckoutAlertDialog().also { it.content = content }
    }
}
