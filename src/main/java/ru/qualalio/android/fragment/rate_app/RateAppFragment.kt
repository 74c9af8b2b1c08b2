/*
 * Offers a like or dislike choice about the app. Each icon writes a RateAppType into the
 * RateAppViewModel owned by RateAppActivity. The fragment does not navigate by itself; it only
 * records the choice in that shared view model. onCreateView inflates the layout, attaches both
 * click listeners and sets up an action bar that has only a close item.
 */
package ru.qualalio.android.fragment.rate_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import ru.qualalio.android.R
import ru.qualalio.android.activity.RateAppActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.FragmentRateAppBinding
import ru.qualalio.android.enumType.RateAppType
import ru.qualalio.android.extensions.initActionBarWithOnlyCloseMenuItem

/**
 * Название экрана отправляемое в фаербейс
 */
private const val FIREBASE_SCREEN_NAME = "rate_app"

/**
 * Фрагмент с выбором мнения о приложении:
 * лайк или дизлайк
 */
class RateAppFragment : BaseFragment() {

    /**
     * activityViewModels scopes the instance to the host activity, so the activity and its other
     * fragments see the same object and the same selected type.
     */
    private val viewModel: RateAppActivity.RateAppViewModel by activityViewModels()


    override fun getFireBaseScreenName(): String =
        FIREBASE_SCREEN_NAME


    private fun initListeners(binding: FragmentRateAppBinding) {
        binding.iconLike.setOnClickListener { onStoreRedirectClicked() }
        binding.iconDislike.setOnClickListener { onDislikeClicked() }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil
            .inflate<FragmentRateAppBinding>(
                inflater,
                R.layout.fragment_rate_app,
                container,
                false
            )

        with(dataBinding) {
            initListeners(this)
            // Inside with(dataBinding) the receiver is the binding, so the qualified this makes
            // the extension run on the fragment instead.
            this@RateAppFragment.initActionBarWithOnlyCloseMenuItem()
        }

        return dataBinding.root
    }

    fun onDislikeClicked() {
        viewModel.setRateAppType(RateAppType.RATE_APP_DISLIKE)
    }

    /**
     * The like icon maps to the store-redirect type; there is no separate "like" value here.
     */
    fun onStoreRedirectClicked() {
        viewModel.setRateAppType(RateAppType.RATE_APP_STORE_REDIRECTED)
    }

}
