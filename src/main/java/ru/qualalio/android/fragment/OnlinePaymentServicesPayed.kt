/*
 * Shows the success screen once every service of a cargo is paid. The message and toolbar title
 * both embed the cargo index from the arguments. Back returns to the previous screen, and the
 * cargo-list button restarts MainActivity in a fresh task.
 */
package ru.qualalio.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.activity.base.BaseFragment

class OnlinePaymentServicesPayed : BaseFragment() {

    override fun getFireBaseScreenName(): String? {
        return FIREBASE_SCREEN_NAME
    }

    /**
     * Throws IllegalArgumentException on first access, in onViewCreated, if newInstance was not
     * used to set the argument.
     */
    private val cargoIndex by lazy {
        arguments?.getString(CARGO_INDEX)
            ?: throw IllegalArgumentException("cargoIndex cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_online_payment_all_services_payed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getMessageTextView().text = getString(
            R.string.all_services_payed_for_cargo_index,
            cargoIndex
        )
        getAppBarTitleTextView().text = getString(
            R.string.payment_cargo_index,
            cargoIndex
        )
        getAppBackButton().setOnClickListener {
            activity?.onBackPressed()
        }
        // The function reference fits View.OnClickListener because onCargoListButtonClicked takes
        // the clicked View.
        getCargoListButton().setOnClickListener(::onCargoListButtonClicked)
    }

    fun onCargoListButtonClicked(view: View) {
        // Does nothing when the fragment is detached. Otherwise it clears the back stack with
        // finishAffinity before starting MainActivity.
        activity?.let {
            val intent = Intent(it, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            it.finishAffinity()
            it.startActivity(intent)
        }
    }

    /**
     * Each getter dereferences view with `!!`, so it works only while the view exists, and it
     * looks the widget up again on every call.
     */
    private fun getAppBackButton() =
        view!!.let {
            it.findViewById<ImageView>(R.id.fragment_online_payment_all_services_payed_toolbar_back_button)
        }

    private fun getAppBarTitleTextView() =
        view!!.let {
            it.findViewById<TextView>(R.id.fragment_online_payment_all_services_payed_toolbar_title)
        }

    private fun getCargoListButton() =
        view!!.let {
            it.findViewById<Button>(R.id.fragment_online_payment_all_services_payed_cargo_list_button)
        }

    private fun getMessageTextView() =
        view!!.let {
            it.findViewById<TextView>(R.id.fragment_online_payment_all_services_payed_text)
        }

    companion object {

        private const val CARGO_INDEX = "CARGO_INDEX"

        private const val FIREBASE_SCREEN_NAME = "pay_success"

        @JvmStatic
        fun newInstance(
            cargoIndex: String
        ) = OnlinePaymentServicesPayed()
            .apply {
                // The key must match the one cargoIndex reads.
                arguments = Bundle().apply {
                    putString(CARGO_INDEX, cargoIndex)
                }
            }

    }

}
