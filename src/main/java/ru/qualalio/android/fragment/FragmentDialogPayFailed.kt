/*
 * Full-screen dialog without a title, shown after a failed payment, with a back button and a retry
 * button. The host context is kept as the listener when it implements DialogCannotPayListener.
 * Back only dismisses the dialog. Retry notifies the listener first and then dismisses, so the
 * host's retry handling runs while the dialog is still attached.
 */
package ru.qualalio.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.qualalio.android.R

class FragmentDialogPayFailed : DialogFragment() {

    interface DialogCannotPayListener {
        fun dialogCannotPayRetryButtonClicked()
    }

    private var dialogCannotPayListener: DialogCannotPayListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DialogCannotPayListener) {
            dialogCannotPayListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? = inflater.inflate(R.layout.fragment_pay_failed, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        this.view!!.findViewById<ImageView>(R.id.fragment_pay_failed_back_button_iv)?.setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<TextView>(R.id.fragment_can_not_pay_retry_btn)?.setOnClickListener {
            dialogCannotPayListener?.dialogCannotPayRetryButtonClicked()
            // If no listener was attached, retry behaves exactly like back.
            dismiss()
        }
    }
}
