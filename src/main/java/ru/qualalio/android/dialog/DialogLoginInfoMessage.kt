/*
 * Builds and shows a plain AlertDialog with the login info layout, inflated through data binding
 * without a parent, and closes it when OK is tapped; each showDialog call creates a fresh layout
 * and dialog.
 */
package ru.qualalio.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.DialogLoginInfoMessageBinding

class DialogLoginInfoMessage {

    private fun createDialogLayout(context: Context): DialogLoginInfoMessageBinding {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return DataBindingUtil.inflate(inflater, R.layout.dialog_login_info_message, null, false)
    }

    fun showDialog(context: Context) {
        val bind = createDialogLayout(context)
        val dialog = AlertDialog.Builder(context)
            .setView(bind.root)
            .create()

        bind.btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
