/*
 * Shows the screen for a negative opinion of the app from the fragment_bad_rate_app layout. Its
 * only action is the next button, which closes the host activity. It reports the bad_rate_app
 * screen name to Firebase through BaseFragment.
 */
package ru.qualalio.android.fragment.rate_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.FragmentBadRateAppBinding

/**
 * Название экрана отправляемое в фаербейс
 */
private const val FIREBASE_SCREEN_NAME = "bad_rate_app"

/**
 * Фрагмент для вывода плохого мнения о приложении
 */
class BadRateAppFragment : BaseFragment() {

    override fun getFireBaseScreenName(): String =
        FIREBASE_SCREEN_NAME

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = DataBindingUtil
            .inflate<FragmentBadRateAppBinding>(
                inflater,
                R.layout.fragment_bad_rate_app,
                container,
                false
            ).apply {

                // The listener is attached inside apply, so the binding is fully wired before its
                // root is returned.
                setClickListeners(this)
            }
        return view.root
    }

    private fun setClickListeners(binding: FragmentBadRateAppBinding) {
        binding.nextButtonBadRate.setOnClickListener { onNextButtonClicked() }
    }

    /**
     * activity is null once the fragment is detached, so a late click then does nothing.
     */
    fun onNextButtonClicked() {
        activity?.finish()
    }
}
