// Stand-in for the sign-in SDK's alert dialog builder (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.ui

import androidx.fragment.app.FragmentManager
import ru.evtatia.sdk.gui.dialog.YmAlertDialog

object AlertDialog {
    fun create(manager: FragmentManager, content: YmAlertDialog.DialogContent): YmAlertDialog =
        YmAlertDialog.create(manager, content)
}
