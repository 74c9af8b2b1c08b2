/*
 * Shows an online-payment error screen for one cargo. The toolbar title is built from the cargo
 * index and the body shows the passed message. When the view is created, a Firebase PAY_ERROR
 * event carrying the cargo index is sent. Both values come from the bundle written by newInstance
 * and are read lazily on first use.
 */
package ru.qualalio.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants
import ru.qualalio.android.firebase.FirebaseEventHelper
import ru.qualalio.android.helper.FirebaseEventDataKeys

class OnlinePaymentServicesErrorFragment : BaseFragment() {

    override fun getFireBaseScreenName(): String? {
        return FIREBASE_SCREEN_NAME
    }

    /**
     * May be null, since newInstance accepts a null message. The message TextView then shows no
     * text.
     */
    private val messageText by lazy {
        arguments?.getString(MESSAGE)
    }

    /**
     * Throws IllegalArgumentException the first time it is read without the argument, which is in
     * onViewCreated rather than at construction.
     */
    private val cargoIndex by lazy {
        arguments?.getString(CARGO_INDEX)
            ?: throw IllegalArgumentException("cargoIndex cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_online_payment_load_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getAppBarTitleTextView().text = getString(
            R.string.payment_cargo_index,
            cargoIndex
        )
        getAppBackButton().setOnClickListener {
            activity?.onBackPressed()
        }
        getMessageTextView().text = messageText
        sendFirebaseDataEvent()
    }

    /**
     * These getters dereference view with `!!`, so they may be called only while the view exists.
     * Each call performs a fresh findViewById.
     */
    private fun getAppBackButton() =
        view!!.let {
            it.findViewById<ImageView>(R.id.fragment_online_payment_load_error_toolbar_back_button)
        }

    private fun getAppBarTitleTextView() =
        view!!.let {
            it.findViewById<TextView>(R.id.fragment_online_payment_load_error_toolbar_title)
        }

    private fun getMessageTextView() =
        view!!.let {
            it.findViewById<TextView>(R.id.fragment_online_payment_load_error_message)
        }

    private fun sendFirebaseDataEvent() {
        // The cargo index is sent under the CODE event key.
        FirebaseEventHelper.sendEvent(
            FirebaseCustomEventsConstants.PAY_ERROR,
            mapOf(
                FirebaseEventDataKeys.CODE.eventDataName to cargoIndex
            )
        )
    }

    companion object {

        private const val MESSAGE = "MESSAGE"

        private const val CARGO_INDEX = "CARGO_INDEX"

        private const val FIREBASE_SCREEN_NAME = "pay_error"

        @JvmStatic
        fun newInstance(
            messageText: String?,
            cargoIndex: String
        ) = OnlinePaymentServicesErrorFragment()
            .apply {
                // The keys must match the ones the lazy fields read, or cargoIndex throws on first
                // access.
                arguments = Bundle().apply {
                    putString(MESSAGE, messageText)
                    putString(CARGO_INDEX, cargoIndex)
                }
            }

    }

}
