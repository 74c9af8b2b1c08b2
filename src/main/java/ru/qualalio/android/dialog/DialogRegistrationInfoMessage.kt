/*
 * Shows the registration info dialog with two buttons. Each button dismisses the dialog and then
 * runs its own callback, and both callbacks default to doing nothing.
 */
package ru.qualalio.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.DialogRegistrationInfoMessageBinding

class DialogRegistrationInfoMessage {

    private fun createDialogLayout(context: Context): DialogRegistrationInfoMessageBinding {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return DataBindingUtil.inflate(inflater, R.layout.dialog_registration_info_message, null, false)
    }

    fun showDialog(
        context: Context,
        onLaterButtonClicked: () -> Unit = {},
        onFullAccessButtonClicked: () -> Unit = {}
    ) {
        val bind = createDialogLayout(context)
        val dialog = AlertDialog.Builder(context)
            .setView(bind.root)
            .create()

        // Closing the dialog any other way, such as with a back press, runs neither callback,
        // because no cancel listener is set.
        bind.btnLater.setOnClickListener {
            dialog.dismiss()
            onLaterButtonClicked()
        }
        bind.btnFullAccess.setOnClickListener {
            dialog.dismiss()
            onFullAccessButtonClicked()
        }
        dialog.show()
    }
}
