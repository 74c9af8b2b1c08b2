/*
 * Shows a confirmation dialog about a partially paid service and reports the choice through
 * onDialogClosed: true from the positive button, false from any cancellation.
 */
package ru.qualalio.android.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.DialogPartiallyPayedServiceBinding

object DialogPartiallyPayedService {
    fun show(context: Context, onDialogClosed: (Boolean) -> Unit) {
        val binding: DialogPartiallyPayedServiceBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_partially_payed_service,
                null,
                false
            )
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setOnCancelListener { onDialogClosed(false) }
            .create()

        binding.positiveButton.setOnClickListener {
            onDialogClosed(true)
            // dismiss, unlike cancel, does not fire the cancel listener, so only true is reported
            // here.
            dialog.dismiss()
        }
        // Cancelling goes through the OnCancelListener, which also handles back presses, so each
        // of these paths reports false.
        binding.negativeButton.setOnClickListener { dialog.cancel() }
        binding.dialogText.text = context.getString(R.string.selected_service_partially_payed_dialog_message)

        dialog.show()
    }
}
