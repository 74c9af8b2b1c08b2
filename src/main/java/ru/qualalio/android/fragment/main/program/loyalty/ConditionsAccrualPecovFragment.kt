/*
 * Shows the text explaining how points are earned, with a back arrow and a return button that both
 * act as the system back press. The click handlers are static companion functions that get the
 * fragment and the clicked view; they do not use the view.
 */
package ru.qualalio.android.fragment.main.program.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.FragmentConditionsAccrualPecovBinding

private const val FIREBASE_SCREEN_NAME = "conditions_accrual_pecov"

/**
 * Explains how loyalty points are earned; both buttons lead back to the loyalty screen.
 */
class ConditionsAccrualPecovFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentConditionsAccrualPecovBinding>(
            inflater,
            R.layout.fragment_conditions_accrual_pecov,
            container,
            false
        )
        binding.conditionAccrualText.setText(R.string.conditions_accrual_pecov_text)
        binding.backButtonIv.setOnClickListener { onBackButtonClick(this, it) }
        binding.returnButton.setOnClickListener { onReturnButtonClick(this, it) }
        return binding.root
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    companion object {

        @JvmStatic
        fun onBackButtonClick(fragment: ConditionsAccrualPecovFragment, view: View) {
            // A detached fragment has a null activity, so the click then does nothing.
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onReturnButtonClick(fragment: ConditionsAccrualPecovFragment, view: View) {
            // This does the same as the back arrow, so both controls close the screen in the same
            // way.
            fragment.activity?.onBackPressed()
        }
    }
}
