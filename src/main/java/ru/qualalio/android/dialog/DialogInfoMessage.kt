/*
 * Shows an alert with a message and one button that closes it. createDialogLayout inflates the
 * data-bound layout and fills both texts. showDialog puts its root into an AlertDialog and makes
 * the button dismiss it.
 */
package ru.qualalio.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import ru.qualalio.android.R
import ru.qualalio.android.databinding.DialogInfoMessageBinding

class DialogInfoMessage {

    private fun createDialogLayout(context: Context, message: String, positiveButtonText: String): DialogInfoMessageBinding{

        val layoutInflaterService = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent, since setView later makes the dialog its host.
        val binding = DataBindingUtil
            .inflate<DialogInfoMessageBinding>(layoutInflaterService, R.layout.dialog_info_message, null, false)

        binding.apply {
            messageTextView.text = message
            okTextView.text = positiveButtonText
        }


        return binding
    }

    fun showDialog(context: Context, message: String, positiveButtonText: String){
        val binding = createDialogLayout(context, message, positiveButtonText)

        val builder = AlertDialog.Builder(context)
        builder.apply {
            setView(binding.root)
        }

        val dialog = builder.create()
        binding.apply {
            // Set after create() because the click needs the dialog instance to dismiss.
            okTextView.setOnClickListener { dialog.dismiss() }
        }

        dialog.show()
    }
}
