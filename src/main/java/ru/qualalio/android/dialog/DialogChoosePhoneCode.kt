/*
 * Shows FragmentChoosePhoneCode full screen inside a dialog and relays its result. onAttach takes
 * the listener from the hosting Context, else from the parent fragment. The child's callbacks
 * either pass a chosen country to that listener and close the dialog, or only close it.
 */
package ru.qualalio.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import ru.qualalio.android.R
import ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode

class DialogChoosePhoneCode : DialogFragment() {

    private lateinit var choosePhoneCodeInterface: ChoosePhoneCodeInterface

    private fun createFragmentChoosePhoneCode(): FragmentChoosePhoneCode =
        FragmentChoosePhoneCode().apply {
            setCallback(
                { country ->
                    choosePhoneCodeInterface.onPhoneCodeSelected(country)
                    dismiss()
                },
                { dismiss() }
            )
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when neither host implements the interface, so the lateinit listener is set
        // before any child callback can reach it.
        choosePhoneCodeInterface = context as? ChoosePhoneCodeInterface ?:
            parentFragment as? ChoosePhoneCodeInterface ?:
            throw IllegalStateException("ChoosePhoneCodeInterface must be implements on parent Fragment/Activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the full-screen style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(requireContext()).apply {
            // The container needs an id before a child fragment can be added to it; a fixed one is
            // found again by the child that a re-created dialog restores, which is then replaced.
            this.id = R.id.container

            childFragmentManager.beginTransaction().apply {
                replace(id, createFragmentChoosePhoneCode())
                commit()
            }
        }
    }
}
