/*
 * Builds a full-screen server error dialog with retry and close controls, shows it, and reports
 * each showing as an analytics event and a recorded exception. The companion's create functions
 * inflate the layout, wire the callbacks and wrap the Dialog in an instance. Callers then call
 * show, optionally replacing the retry handler first. Retry and close each run their callback
 * before dismissing the dialog.
 */
package ru.qualalio.android.helper

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.android.material.floatingactionbutton.FloatingActionButton

import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.databinding.LayoutServerLoadErrorBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants
import ru.qualalio.android.firebase.FirebaseEventHelper

/**
 * Only create can build an instance, so the wrapped dialog always has its content and listeners
 * set.
 */
class DialogServerLoadError private constructor(
        private val dialog: Dialog,
        private val screenView: String,
        private val cargoIndex: String? = null
) {

    companion object {

        /**
         * Wraps the Kotlin lambdas in the listener interfaces and passes a non-null
         * DialogCanceled, so a missing cancel lambda becomes a no-op.
         */
        fun create(
                context: Context,
                screenView: String,
                retryButtonClicked: () -> Unit,
                dialogCanceled: (() -> Unit)? = null,
                cargoIndex: String? = null,
                cancelable: Boolean = true
        ) = create(context, screenView,
                object : DialogServerErrorRetryButtonClicked {
                    override fun buttonClicked() {
                        retryButtonClicked()
                    }
                },
                object : DialogCanceled {
                    override fun onDialogCanceled() {
                        dialogCanceled?.invoke()
                    }
                },
                cargoIndex,
                cancelable
        )

        @JvmStatic
        @JvmOverloads
        fun create(
                context: Context,
                screenView: String,
                retryButtonClicked: DialogServerErrorRetryButtonClicked,
                dialogCanceled: DialogCanceled? = null,
                cargoIndex: String? = null,
                cancelable: Boolean = true
        ): DialogServerLoadError {
            val binding = DataBindingUtil.inflate<LayoutServerLoadErrorBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_server_load_error,
                    null,
                    false,
                    null
            )
            binding.loadingLayout.visibility = View.VISIBLE

            val dialog = Dialog(context, R.style.FullScreenDialogStyle).apply {
                setContentView(binding.root)
                setCancelable(cancelable)
                // Covers cancels through back or outside taps; dismiss() from the close button
                // does not fire it, so that path calls the callback itself.
                setOnCancelListener { dialogCanceled?.onDialogCanceled() }

                // Must follow setContentView, since the retry button is looked up in the dialog's
                // content.
                setRetryButtonClicked(this, retryButtonClicked)

                binding.closeIv.run {
                    // The close icon is hidden when the dialog is not cancelable, though its click
                    // handler is still attached.
                    if (cancelable) this.show() else this.hide()
                    setOnClickListener { onCancelButtonClick(dialogCanceled, this@apply, it) }
                }
            }

            return DialogServerLoadError(
                    dialog,
                    screenView,
                    cargoIndex
            )
        }

        private fun setRetryButtonClicked(dialog: Dialog, clicked: DialogServerErrorRetryButtonClicked) {
            // The !! throws if the inflated layout has no button_retry.
            val retryButton = dialog.findViewById<FloatingActionButton>(R.id.button_retry)!!
            retryButton.setOnClickListener {
                onRetryButtonClick(clicked, dialog, it)
            }
        }

        fun onRetryButtonClick(
                clicked: DialogServerErrorRetryButtonClicked,
                dialog: Dialog,
                view: View
        ) {
            // The callback runs before dismissal, so it sees the dialog still open.
            clicked.buttonClicked()
            dialog.dismiss()
        }

        fun onCancelButtonClick(
                canceled: DialogCanceled?,
                dialog: Dialog,
                view: View
        ) {
            canceled?.onDialogCanceled()
            dialog.dismiss()
        }

    }

    private fun sentFirebaseEvent() {
        // The screen name is always sent; the code key is added only when cargoIndex is set.
        val params = hashMapOf(FirebaseEventDataKeys.SCREEN.eventDataName to screenView).apply {
            if (cargoIndex != null) {
                this[FirebaseEventDataKeys.CODE.eventDataName] = cargoIndex
            }
        }

        FirebaseEventHelper.sendEvent(
                FirebaseCustomEventsConstants.SERVER_NOT_RESPOND_ERROR.eventName,
                params
        )
    }

    @JvmOverloads
    fun show(throwable: Throwable = Throwable()) {
        dialog.show()
        sentFirebaseEvent()
        // Order is show, then analytics event, then crash report.
        CrashHelper.recordException(throwable)
    }

    /**
     * Forwards to the interface overload with the arguments swapped.
     */
    fun show(throwable: Throwable = Throwable(), retryButtonClicked: () -> Unit) =
            show(
                    object : DialogServerErrorRetryButtonClicked {
                        override fun buttonClicked() {
                            retryButtonClicked()
                        }
                    },
                    throwable
            )

    fun show(
            retryButtonClicked: DialogServerErrorRetryButtonClicked,
            throwable: Throwable = Throwable()
    ) {
        // A view keeps one click listener, so this replaces the retry handler set in create.
        setRetryButtonClicked(this.dialog, retryButtonClicked)
        show(throwable)
    }

    fun hide() {
        // Hides the window without dismissing it, so show can display it again.
        dialog.hide()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }


    interface DialogServerErrorRetryButtonClicked {
        fun buttonClicked()
    }

    interface DialogCanceled {
        fun onDialogCanceled()
    }
}
