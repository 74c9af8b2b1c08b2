// Stand-in for the SDKs' alert dialog (the vendor GUI kit, not rebuilt): a plain alert with the
// given texts that reports its buttons and its dismissal to the attached listener.
package ru.evtatia.sdk.gui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class YmAlertDialog : DialogFragment() {

    data class DialogContent(
        val message: String,
        val title: String? = null,
        val positiveButtonText: String? = null,
        val negativeButtonText: String? = null,
        val isPositiveActionAlert: Boolean = false
    )

    interface DialogListener {
        fun onPositiveClick()

        fun onNegativeClick()

        fun onDismiss()
    }

    var content: DialogContent? = null
    private var listener: DialogListener? = null

    fun attachListener(listener: DialogListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = content ?: DialogContent("")
        return AlertDialog.Builder(requireContext())
            .setTitle(content.title)
            .setMessage(content.message)
            .setPositiveButton(content.positiveButtonText) { _, _ -> listener?.onPositiveClick() }
            .setNegativeButton(content.negativeButtonText) { _, _ -> listener?.onNegativeClick() }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        fun create(manager: FragmentManager, content: DialogContent): YmAlertDialog =
            YmAlertDialog().also { it.content = content }

        /** Click on the positive button of the dialog's own layout. */
        @JvmStatic
        fun onPositiveButtonClick(dialog: YmAlertDialog, view: View) {
            dialog.listener?.onPositiveClick()
            dialog.dismiss()
        }
    }
}
