package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.enumType.RateAppType
import ru.qualalio.android.extensions.addCloseItem
import ru.qualalio.android.fragment.rate_app.BadRateAppFragment
import ru.qualalio.android.fragment.rate_app.RateAppFragment
import ru.qualalio.android.helper.IntentHelper.openMarketActivity
import ru.qualalio.android.repositories.RateAppRepository

/**
 * Asks the user for an opinion of the app: a like leads to the store page, a dislike to the
 * feedback screen; each choice is stored so the prompt keeps its pauses.
 */
class RateAppActivity : BaseActivity(RateAppActivity::class.java.name) {

    /**
     * viewModels() keeps this view model across configuration changes, so a choice already made
     * survives a rotation.
     */
    private val viewModel: RateAppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData delivers only while this activity is at least started, so a choice is handled
        // once the screen is active.
        viewModel.rateAppType.observe(this, Observer { onRateAppTypeChanged(::handleRateAppType, it) })
    }

    /**
     * The prompt always opens on RateAppFragment; BadRateAppFragment replaces it only after a
     * dislike.
     */
    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> = mutableListOf(RateAppFragment())

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addCloseItem(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item is the only one; a choice already made is kept as the last event.
        if (viewModel.rateAppType.value == null) {
            RateAppRepository.saveRateAppEvent(this, RateAppType.RATE_APP_CLOSED_SCREEN)
        }
        finish()
        return true
    }

    private fun handleRateAppType(rateAppType: RateAppType) {
        // The event is stored before any navigation, so it is kept even when the activity finishes
        // right after.
        RateAppRepository.saveRateAppEvent(this, rateAppType)
        when (rateAppType) {
            // A dislike keeps the activity open and swaps in the feedback screen.
            RateAppType.RATE_APP_DISLIKE -> swapCurrentFragment(BadRateAppFragment())
            RateAppType.RATE_APP_STORE_REDIRECTED -> {
                // The store page opens first, then this screen finishes, so going back from the
                // store does not show the prompt again.
                openMarketActivity()
                finish()
            }
            else -> finish()
        }
    }

    /**
     * Holds the user's choice for the screens of this activity.
     */
    class RateAppViewModel : ViewModel() {

        private val rateAppTypeData = MutableLiveData<RateAppType>()

        val rateAppType: LiveData<RateAppType>
            get() = rateAppTypeData

        fun setRateAppType(rateAppType: RateAppType) {
            // setValue must run on the main thread; use postValue from other threads.
            rateAppTypeData.value = rateAppType
        }
    }

    companion object {

        /**
         * Opens the prompt only when the stored rating events allow it.
         */
        @JvmStatic
        fun show(context: Context) {
            if (RateAppRepository.needShowRateAppDialog(context)) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
                context.startActivity(Intent(context, RateAppActivity::class.java))
            }
        }

        @JvmStatic
        fun onRateAppTypeChanged(handler: (RateAppType) -> Unit, rateAppType: RateAppType) {
            handler(rateAppType)
        }
    }
}
