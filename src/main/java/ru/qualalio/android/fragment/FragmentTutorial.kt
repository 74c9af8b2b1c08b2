/*
 * Shows the onboarding tutorial as a view pager and marks it finished whenever the user leaves it.
 * The pager adapter gets two callbacks: one moves to the next page, the other sets
 * TutorialData.complete and starts the auth screen. The close menu item and the back press also
 * set that flag. Back pressed inside MainActivity then swaps the main fragment to search or
 * tracking, depending on whether the OAuth data is signed. Analytics events are logged when the
 * fragment is created and whenever an options item is selected.
 */
package ru.qualalio.android.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import helpers.ActivityHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.activity.auth.AuthActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.adapter.TutorialPagerAdapter
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.data.TutorialData
import ru.qualalio.android.databinding.FragmentTutorialBinding
import ru.qualalio.android.extensions.addCloseItem
import ru.qualalio.android.extensions.initActionBarWithOnlyCloseMenuItem
import ru.qualalio.android.fragment.main.FragmentSearch
import ru.qualalio.android.fragment.main.FragmentTracking
import ru.qualalio.android.helper.AmplitudeHelper
import ru.qualalio.android.helper.StausBarHelper

class FragmentTutorial : BaseFragment() {

    /**
     * Assigned in onCreateOptionsMenu, and onOptionsItemSelected compares against it. The menu
     * must therefore be created before any item selection, or reading this lateinit field throws.
     */
    private lateinit var closeMenuItem: MenuItem

    private var _binding: FragmentTutorialBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The `!!` throws outside that window,
     * including in the pager callbacks if they fire after the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Set in initPagerAdapter and nulled in onDestroyView. onBackPressed uses a non-null value as
     * the sign that the tutorial view is live and the back press should be handled here.
     */
    private var adapter: TutorialPagerAdapter? = null

    /**
     * The `as?` cast makes hiding the main menu a no-op on hosts other than MainActivity. The
     * close-only action bar is set up either way.
     */
    private fun initActionBar() {
        (requireActivity() as? MainActivity)?.hideMainMenu()
        initActionBarWithOnlyCloseMenuItem()
    }

    private fun initPagerAdapter() {
        // The function references bind both callbacks to this fragment instance. showNextPage
        // receives the adapter's current page index.
        adapter = TutorialPagerAdapter(
            requireContext(),
            ::showNextPage,
            ::startLoginScreen
        )

        binding.pager.apply {
            adapter = this@FragmentTutorial.adapter
            // Keeps two pages on each side of the current one built, so swiping to a neighbour
            // does not re-inflate it.
            offscreenPageLimit = 2
        }
    }

    /**
     * Returns no Firebase screen name. Screen tracking for this fragment goes through
     * screenEventTracker in onViewCreated instead.
     */
    override fun getFireBaseScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment logs the start event again.
        AmplitudeHelper.log(getString(R.string.amp_tutorial_start))
    }

    /**
     * Inflates with a context taken from requireContext and with no parent. The container's layout
     * params are therefore not applied, and the passed inflater and container go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentTutorialBinding>(
        LayoutInflater.from(requireContext()),
        R.layout.fragment_tutorial,
        null, false
    ).run {
        _binding = this
        root
    }

    override fun onDestroyView() {
        // Listeners are cleared while the binding is still set. The binding is dropped only after
        // that, and only then is super called.
        binding.pager.clearOnPageChangeListeners()
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onFragmentShow(activity: Activity) {
        ActivityHelper.setup(activity)
        initActionBar()
    }

    override fun onFragmentShowFromBackStack(activity: Activity) {
        ActivityHelper.setup(activity)
        initActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item marks the tutorial complete and triggers back navigation. The close
        // event below is logged for every selected item, not just this one.
        if (item == closeMenuItem) {
            TutorialData.complete = true
            requireActivity().onBackPressed()
        }
        logCloseAction(getString(R.string.ampv_close_type_cb))
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(activity: Activity): Boolean {
        // Handles back only when the host is MainActivity and the view is still live (adapter
        // non-null). In that case it returns false after swapping fragments; otherwise the base
        // implementation decides.
        return activity
            .takeIf {
                (it is MainActivity) && (adapter != null)
            }
            ?.let {
                it as MainActivity
                with(TutorialData) {
                    complete = true
                }
                with(it) {
                    // A signed OAuth user goes to FragmentSearch; anyone else goes to
                    // FragmentTracking.
                    swapMainFragment(
                        if (OAuthData.create(this).isSigned())
                            FragmentSearch.newInstance()
                        else
                            FragmentTracking.newInstance()
                    )
                }
                false
            }
            ?: super.onBackPressed(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        closeMenuItem = menu.addCloseItem(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initActionBar()
        screenEventTracker.sendScreenEvent(requireActivity(), SCREEN_NAME)
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.contentContainer.setPadding(0, StausBarHelper.getStatusBarHeight(requireActivity()), 0, 0)

        initPagerAdapter()
    }

    private fun logCloseAction(closeType: String) {
        AmplitudeHelper
            .createBuilder(getString(R.string.amp_tutorial_end))
            .addParam(getString(R.string.ampp_close_type), closeType)
            .apply()
    }

    private fun showNextPage(currentPage: Int) =
        binding.pager.setCurrentItem(currentPage + 1, true)

    /**
     * The flag is set before AuthActivity is started for a result.
     */
    private fun startLoginScreen() {
        with(TutorialData) {
            complete = true
        }
        AuthActivity
            .startActivityForResult(requireActivity())
    }

    companion object {

        private const val SCREEN_NAME = "Туториал"

        /**
         * Passes an empty arguments bundle; nothing in this fragment reads it.
         */
        @JvmStatic
        fun newInstance() = FragmentTutorial().apply { arguments = Bundle() }

    }

}
