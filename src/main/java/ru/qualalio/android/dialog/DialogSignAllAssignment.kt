/*
 * Constructing this class shows a dialog offering to sign all assignments of an organization, with
 * the owner name in the message and the assignment count in the button label. The outcome goes to
 * onSuccessComplete: true from the sign-all button, false from the cancel button or any other
 * cancellation.
 */
package ru.qualalio.android.dialog

import android.app.Activity
import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.DialogSignAllAssignmentBinding
import ru.qualalio.android.listeners.OnSuccessComplete

class DialogSignAllAssignment(
    activity: Activity,
    fullNameOwnerExpansionLK: String,
    assignmentCount: Int,
    onSuccessComplete: OnSuccessComplete<Boolean>
) {

    /**
     * All the work happens in the constructor; there is no separate show call.
     */
    init {
        val inflater = activity.layoutInflater
        val binding = DataBindingUtil.inflate<DialogSignAllAssignmentBinding>(inflater, R.layout.dialog_sign_all_assignment, null, false)

        val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()

        binding.run {
            tvMessage.text = activity.getString(R.string.can_sign_all_assignment_by_organization, fullNameOwnerExpansionLK)

            with(btnSignAll) {
                text = activity.getString(R.string.sign_all_assignment, assignmentCount)
                setOnClickListener {
                    // Reported before dismiss; dismiss does not trigger the cancel listener, so
                    // false is not sent as well.
                    onSuccessComplete.onComplete(true)
                    dialog.dismiss()
                }
            }
            btnCancel.setOnClickListener { dialog.cancel() }

            // Covers both the cancel button and the back press, and is registered before show.
            dialog.setOnCancelListener { onSuccessComplete.onComplete(false) }
            dialog.show()
        }
    }
}
