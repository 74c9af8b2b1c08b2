/*
 * Hosts a cargo list screen built from two ViewPagers: a cargo pager with active and archive pages
 * switched by a radio group, and an order pager bound to the TabLayout, whose first tab reveals
 * the cargo pager and second reveals the order pager. Load and reload requests go to the child
 * list fragments of whichever tab is selected, and their completion callbacks mark entries in
 * pagesLoaded. Once every entry is loaded, no filter is active and every list is empty, the screen
 * swaps itself for FragmentSearch. The field selectPageType records the current page and drives
 * the add button, analytics and page restoring. Filter state from FiltersData controls the filter
 * label, the toolbar and the radio group.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import shout.ShoutListener;
import drawables.DrawableTints;
import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.databinding.FragmentMyCargosActiveArchiveBinding;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.FragmentSearchCargos;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchivePagerAdapter;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderPageListType;
import ru.qualalio.android.fragment.main.cargos.CargoOrderPagerAdapter;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.BottomDialogHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import helpers.ActivityHelper;
import com.amplitude.api.Identify;

public class FragmentMyCargosActiveArchive extends BaseFragment implements CargoActiveArchiveListFragment.Listener, CargoOrderListFragment.Listener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Screen names sent to the screen event tracker; the filtered name is used for error events
     * while filtering is enabled.
     */
    private static final String SCREEN_NAME = "Список грузов";
    private static final String SCREEN_FILTERED = "Список грузов + фильтр";

    /**
     * Argument key holding the enum name of the page to open first, read back with valueOf in
     * onViewCreated.
     */
    private static final String INITIAL_PAGE_TYPE = "INITIAL_PAGE_TYPE";
    public static final String TAG = "FragmentMyCargosActiveArchive";
    public static final int POSITION = 0;

    private CargoActiveArchivePagerAdapter cargoActiveArchivePagerAdapter;
    private CargoOrderPagerAdapter cargoOrderPagerAdapter;

    /**
     * Current page type; it decides what the add button opens, whether the add button is hidden,
     * and which page's analytics are logged. It stays null until onViewCreated reads arguments,
     * and an empty argument bundle yields CARGO_ACTIVE.
     */
    private CargoOrderPageListType selectPageType;
    private DialogServerLoadError dialogServerError;

    private MainActivity activity;
    /**
     * Per-page load flags: set false before a load or reload and true by the listener callbacks.
     * isAllPageLoaded reads all of them, so any page left false blocks the empty-list redirect to
     * search.
     */
    private final Map<CargoOrderPageListType, Boolean> pagesLoaded = new HashMap<>();
    private FragmentMyCargosActiveArchiveBinding binding;
    /**
     * Set true when the view is created and cleared on pause, destroy and return from the back
     * stack; this class never reads it otherwise.
     */
    public boolean reloadOnShow;
    /**
     * Read on resume and on show; when true the screen is replaced by FragmentSearch once and the
     * flag is cleared.
     */
    public boolean swapToSearchOnResume;
    private MenuItem searchMenuItem;
    private MenuItem filterMenuItem;
    private MenuItem blankMenuItem;
    /**
     * Set when the search or filter screen is opened from the menu, so onFragmentShow knows what
     * the user is returning from and can restore the page and reload.
     */
    private boolean isFromSearch = false;
    private boolean isFromFilter = false;

    /**
     * Reset whenever data is loaded or reloaded, on load errors and on update, as well as at
     * construction.
     */
    private final TimeTracker mTimeTracker = new TimeTracker();

    public FragmentMyCargosActiveArchive() {
        mTimeTracker.resetTime();
    }

    /**
     * The selected tab's text is compared case-insensitively with the shipments string; a missing
     * tab or null text gives null, and equalsIgnoreCase(null) is false, so load and reload then
     * fall to the order pages.
     */
    private boolean cargoTabSelected() {
        TabLayout.Tab selectedTab = binding.fragmentMyCargosActiveArchiveTabs
                .getTabAt(binding.fragmentMyCargosActiveArchiveTabs.getSelectedTabPosition());
        String tabText = selectedTab != null && selectedTab.getText() != null ? selectedTab.getText().toString() : null;

        return activity.getString(R.string.shipments).equalsIgnoreCase(tabText);
    }

    private void changePlusButtonVisiblity() {
        // The add button is hidden only on the order page when its list (order adapter fragment 1)
        // has no models; every cargo page and a null page type keep it visible.
        if (CargoOrderPageListType.ORDER_ACTIVE == selectPageType && isOrderListEmpty()) {
            binding.fragmentMyCargosArchiveActiveFab.setVisibility(View.GONE);
        } else {
            binding.fragmentMyCargosArchiveActiveFab.setVisibility(View.VISIBLE);
        }
    }

    private void changeVisibilityCargoOrderPages(int position) {
        // Tab 0 shows the radio group and cargo pager, tab 1 the order pager without the filter
        // action; any other position leaves visibility unchanged.
        switch (position) {
            case 0:
                binding.fragmentMyCargosActiveArchiveTabRadioGroup.setVisibility(View.VISIBLE);
                binding.fragmentMyCargosActiveArchiveOrderPager.setVisibility(View.GONE);
                binding.fragmentMyCargosActiveArchiveCargoPager.setVisibility(View.VISIBLE);
                showFilterMenuItem(true);
                break;
            case 1:
                binding.fragmentMyCargosActiveArchiveTabRadioGroup.setVisibility(View.GONE);
                binding.fragmentMyCargosActiveArchiveOrderPager.setVisibility(View.VISIBLE);
                binding.fragmentMyCargosActiveArchiveCargoPager.setVisibility(View.GONE);
                showFilterMenuItem(false);
                break;
        }
    }

    private void changeVisibleFilterLabel() {
        FiltersData filterData = FiltersData.create(activity);
        // An active filter replaces the toolbar and radio group with a label showing the filter
        // count, which can be clicked to clear the filters.
        if (filterData.filteringEnabled()) {
            int filterCount = filterData.getFiltersQuantity();
            setFiltersQuantity(filterCount);
            showFiltersLabel();
            hideBars();
        } else {
            hideFiltersLabel();
            showBars();
        }
    }

    // Instantiates every page up front so the adapter's fragments exist before they are shown.
    private void createFragmentsInAdapter(ViewPager pager, FragmentStatePagerAdapter adapter, int createCount) {
        // FragmentStatePagerAdapter collects the instantiated fragments in a transaction that is
        // committed in finishUpdate, so the pair of calls must bracket the loop for getFragment to
        // find them straight away.
        adapter.startUpdate(pager);
        for (int i = 0; i < createCount; i++) {
            adapter.instantiateItem(pager, i);
        }
        adapter.finishUpdate(pager);
    }

    private void hideBars() {
        binding.fragmentMyCargosActiveArchiveToolbar.setVisibility(View.GONE);
        binding.fragmentMyCargosActiveArchiveTabRadioGroup.setVisibility(View.GONE);
    }

    private void initActionBar() {
        if (activity != null) {
            binding.fragmentMyCargosActiveArchiveToolbar.setBackgroundResource(R.color.ab_color);
            activity.setToolBar(binding.fragmentMyCargosActiveArchiveToolbar);
            // Configures the host's shared main menu, colours and title, and hides the home button
            // for this screen; it does nothing while the fragment has no activity.
            activity.setMenuItemSelected(0).showMainMenu()
                    .setActionBarColorResId(R.color.ab_color).setStatusBarColorResId(R.color.colorSecondary)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color).hideHomeButton();
            setHasOptionsMenu(true);
        }
    }

    /**
     * Builds a new cargo adapter each time it is called, including on return from the back stack,
     * and eagerly creates every page so load and reload can reach both list fragments.
     */
    private void initActiveArchivePager() {
        cargoActiveArchivePagerAdapter = new CargoActiveArchivePagerAdapter(getChildFragmentManager(), getContext());
        final ViewPager cargoActivityArchivePager = binding.fragmentMyCargosActiveArchiveCargoPager;
        cargoActivityArchivePager.setAdapter(cargoActiveArchivePagerAdapter);
        createFragmentsInAdapter(cargoActivityArchivePager, cargoActiveArchivePagerAdapter, cargoActiveArchivePagerAdapter.getCount());

        // Starts on page 0 unless the page type is a cargo type; contains(null) is false, so a
        // null type also gives page 0.
        int position = 0;
        if (Arrays.asList(CargoOrderPageListType.CARGO_ACTIVE, CargoOrderPageListType.CARGO_ARCHIVE).contains(selectPageType)) {
            position = selectPageType.getTabPosition();
        }

        cargoActivityArchivePager.setCurrentItem(position);
        // A limit of 2 keeps both cargo pages alive, so both list fragments stay reachable through
        // getFragment.
        cargoActivityArchivePager.setOffscreenPageLimit(2);
        cargoActivityArchivePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected");
                // Checking the matching radio button keeps the radio group in step with swipes,
                // which assumes radio child i matches pager page i. Once the listener is attached,
                // a change of check also runs selectActiveArchiveTab and reloads that page.
                changePlusButtonVisiblity();
                ((RadioButton) binding.fragmentMyCargosActiveArchiveTabRadioGroup
                        .getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled");
            }
        });
        ((RadioButton) binding.fragmentMyCargosActiveArchiveTabRadioGroup
                .getChildAt(position)).setChecked(true);
    }

    private void initCargoOrderPagerAdapter() {
        cargoOrderPagerAdapter = new CargoOrderPagerAdapter(getChildFragmentManager());
        final ViewPager cargoOrderPager = binding.fragmentMyCargosActiveArchiveOrderPager;
        cargoOrderPager.setAdapter(cargoOrderPagerAdapter);
        createFragmentsInAdapter(cargoOrderPager, cargoOrderPagerAdapter, cargoOrderPagerAdapter.getCount());
        // Only ORDER_ACTIVE selects its own tab position; every other type opens tab 0 so the
        // cargo pager is shown.
        int position = CargoOrderPageListType.ORDER_ACTIVE == selectPageType ?
                selectPageType.getTabPosition() : 0;
        cargoOrderPager.setCurrentItem(position);
        changeVisibilityCargoOrderPages(position);
        cargoOrderPager.setOffscreenPageLimit(2);

        // Links the TabLayout to the order pager, so the tabs take their titles from that adapter
        // and their selection follows its page.
        binding.fragmentMyCargosActiveArchiveTabs.setupWithViewPager(cargoOrderPager);
        binding.fragmentMyCargosActiveArchiveTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.fragmentMyCargosActiveArchiveTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelectedTabWithBoldText(tab);
                cargoOrderPager.setCurrentItem(tab.getPosition());
                changeVisibilityCargoOrderPages(tab.getPosition());
                // Returning to tab 0 re-derives selectPageType from the checked radio button,
                // which also reloads that cargo page; tab 1 sets the order type directly.
                switch (tab.getPosition()) {
                    case 0:
                        selectActiveArchiveTab(binding.fragmentMyCargosActiveArchiveTabRadioGroup
                                .getCheckedRadioButtonId());
                        break;
                    case 1:
                        selectPageType = CargoOrderPageListType.ORDER_ACTIVE;
                        break;
                    default:
                        break;
                }
                changePlusButtonVisiblity();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A null argument gives every tab the selected style, because the style check treats null
        // as matching all tabs.
        setSelectedTabWithBoldText(null);
    }

    private boolean isAllPageLoaded() {
        // Returns false on the first unloaded page; an empty map gives true.
        for (Map.Entry<CargoOrderPageListType, Boolean> loadedEntry : pagesLoaded.entrySet()) {
            if (!loadedEntry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public void onAddButtonClicked(View v) {
        // The order page opens price calculation and the cargo pages open a bottom dialog; a null
        // page type does nothing.
        if (selectPageType == CargoOrderPageListType.ORDER_ACTIVE) {
            activity.startPriceCalculationActivity();
        } else if (selectPageType == CargoOrderPageListType.CARGO_ACTIVE || selectPageType == CargoOrderPageListType.CARGO_ARCHIVE) {
            BottomDialogHelper.createBottomDialog(activity);
        }
    }

    public void clearFiltersAndReload(View v) {
        // Clears the stored filters, restores the normal bars and reloads the pages of the
        // selected tab.
        FiltersData.create(getContext()).clear();
        hideFiltersLabel();
        showBars();
        reload();
    }

    private void loadCargoActiveArchivePages(boolean clearModel) {
        // Does nothing until both adapter fragments exist; both flags are reset before loading so
        // the completion callbacks decide when all pages are loaded again.
        if (cargoActiveArchivePagerAdapter == null) {
            return;
        }
        CargoActiveArchiveListFragment activeListFragment = cargoActiveArchivePagerAdapter.getFragment(0);
        CargoActiveArchiveListFragment archiveListFragment = cargoActiveArchivePagerAdapter.getFragment(1);

        if (activeListFragment == null || archiveListFragment == null) {
            return;
        }

        pagesLoaded.put(CargoOrderPageListType.CARGO_ACTIVE, false);
        pagesLoaded.put(CargoOrderPageListType.CARGO_ARCHIVE, false);

        activeListFragment.loadPage(clearModel);
        archiveListFragment.loadPage(clearModel);
    }

    private void loadRequestCargoPages(boolean clearModel) {
        if (cargoOrderPagerAdapter == null) {
            return;
        }
        CargoOrderListFragment activeListFragment = cargoOrderPagerAdapter.getFragment(0);
        CargoOrderListFragment archiveListFragment = cargoOrderPagerAdapter.getFragment(1);

        // Both fragments must exist, yet only fragment 1 is loaded and only the ORDER_ACTIVE flag
        // is reset.
        if (activeListFragment == null || archiveListFragment == null) {
            return;
        }

        pagesLoaded.put(CargoOrderPageListType.ORDER_ACTIVE, false);

        archiveListFragment.loadPage(clearModel);
    }

    private void logAmplitude(int count, int page, CargoOrderPageListType type) {
        // Logs only when the loaded page is the selected one, so a background page finishing does
        // not produce an event. For example, 12 items on page 1 send count 12 and page 1, and also
        // set 12 as a user property.
        if (selectPageType == type
        ) {
            AmplitudeHelper.Builder builder = AmplitudeHelper
                    .createBuilder(getString(R.string.amp_open_cargo_list))
                    .addParam(getString(R.string.ampp_cargo_count), String.valueOf(count))
                    .addParam(getString(R.string.ampp_page), String.valueOf(page));
            Identify properties = new Identify();
            properties.set(getString(R.string.ampp_all_cargos_count), String.valueOf(count));
            builder.addIndentify(properties).apply();
        }
    }

    public static FragmentMyCargosActiveArchive newInstance() {
        // Empty arguments still make getArguments non-null, so onViewCreated falls back to
        // CARGO_ACTIVE.
        Bundle args = new Bundle();

        FragmentMyCargosActiveArchive fragment = new FragmentMyCargosActiveArchive();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentMyCargosActiveArchive newInstance(CargoOrderPageListType cargoOrderPageListType) {
        Bundle args = new Bundle();
        // The enum is stored by name and restored with valueOf, so a name that is not a constant
        // would throw IllegalArgumentException in onViewCreated.
        args.putString(INITIAL_PAGE_TYPE, cargoOrderPageListType.name());

        FragmentMyCargosActiveArchive fragment = new FragmentMyCargosActiveArchive();
        fragment.setArguments(args);
        return fragment;
    }

    private void openFragmentSearchWhenEmptyPages() {
        // All three must hold: no filter, since an empty filtered list is a valid result, every
        // page flag true, and every list model empty.
        if (!FiltersData.create(getContext()).filteringEnabled() && isAllPageLoaded() && emptyAllPageModel()) {
            activity.swapMainFragment(FragmentSearch.newInstance(false));
        }
    }

    private void reloadCargoActiveArchivePages() {
        if (cargoActiveArchivePagerAdapter == null) {
            return;
        }
        CargoActiveArchiveListFragment activeListFragment = cargoActiveArchivePagerAdapter.getFragment(0);
        CargoActiveArchiveListFragment archiveListFragment = cargoActiveArchivePagerAdapter.getFragment(1);

        if (activeListFragment == null || archiveListFragment == null) {
            return;
        }

        // Unlike loadCargoActiveArchivePages, this calls reload on both lists instead of loadPage,
        // and marks both unloaded first.
        pagesLoaded.put(CargoOrderPageListType.CARGO_ACTIVE, false);
        pagesLoaded.put(CargoOrderPageListType.CARGO_ARCHIVE, false);

        activeListFragment.reload();
        archiveListFragment.reload();
    }

    private void reloadRequestCargoPages() {
        if (cargoOrderPagerAdapter == null) {
            return;
        }
        CargoOrderListFragment activeListFragment = cargoOrderPagerAdapter.getFragment(0);
        CargoOrderListFragment archiveListFragment = cargoOrderPagerAdapter.getFragment(1);

        if (activeListFragment == null || archiveListFragment == null) {
            return;
        }

        pagesLoaded.put(CargoOrderPageListType.ORDER_ACTIVE, false);

        archiveListFragment.reload();
    }

    private void selectActiveArchiveTab(int checkedId) {
        // Maps radio button ids to page types; any other id, including -1 when no button is
        // checked, leaves the page type unchanged and loads nothing.
        switch (checkedId) {
            case R.id.fragmentMyCargosActiveArchiveTabActive:
                selectPageType = CargoOrderPageListType.CARGO_ACTIVE;
                setCargoPageAndLoad();
                break;
            case R.id.fragmentMyCargosActiveArchiveTabArchive:
                selectPageType = CargoOrderPageListType.CARGO_ARCHIVE;
                setCargoPageAndLoad();
                break;
        }
    }

    private void setCargoPageAndLoad() {
        // Moves the cargo pager to the selected page and reloads only that page's list, marking
        // just its flag as unloaded.
        if (!Arrays.asList(CargoOrderPageListType.CARGO_ACTIVE, CargoOrderPageListType.CARGO_ARCHIVE).contains(selectPageType)) {
            return;
        }
        binding.fragmentMyCargosActiveArchiveCargoPager.setCurrentItem(selectPageType.getTabPosition());
        if (cargoActiveArchivePagerAdapter == null) {
            return;
        }
        CargoActiveArchiveListFragment listFragment =
                cargoActiveArchivePagerAdapter.getFragment(selectPageType.getTabPosition());
        if (listFragment == null) {
            return;
        }
        pagesLoaded.put(selectPageType, false);
        listFragment.reload();
    }

    private void showBars() {
        binding.fragmentMyCargosActiveArchiveToolbar.setVisibility(View.VISIBLE);
        binding.fragmentMyCargosActiveArchiveTabRadioGroup.setVisibility(View.VISIBLE);
    }

    private void showErrorLayout(Throwable error) {

        // Picks the filtered screen name when a filter is active, so error events can be told
        // apart.
        String screenName = FiltersData.create(getContext()).filteringEnabled() ? SCREEN_FILTERED : SCREEN_NAME;
        screenEventTracker.sendScreenErrorEvent(getContext(), screenName);

        mTimeTracker.resetTime();

        // A visible screen shows the retry dialog; a hidden one only records the exception, so no
        // dialog pops up over another screen.
        if (isVisible()) {
            dialogServerError.show(error);
        } else {
            CrashHelper.recordException(error);
        }
    }

    private void showFilterMenuItem(boolean visible) {
        // The blank item is shown exactly when the filter item is hidden.
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(visible);
        }
        if (blankMenuItem != null) {
            blankMenuItem.setVisible(!visible);
        }
        // Showing the filter action re-checks the stored filters and may hide the bars; hiding it
        // always hides the label.
        if (visible) {
            changeVisibleFilterLabel();
        } else {
            hideFiltersLabel();
        }
    }

    private boolean emptyAllPageModel() {
        // Depends on both adapters existing and order fragment 1 having its adapter, as the calls
        // reach into them directly.
        return cargoActiveArchivePagerAdapter.emptyAdapterFragments() &&
                cargoOrderPagerAdapter.getFragment(1).adapter.getModels().isEmpty();
    }

    /**
     * Back and retry callbacks handed to the server error dialog in onAttach.
     */
    void goBack() {
        activity.onBackPressed();
    }

    void loadWithSearchFlag() {
        // Retry passes isFromSearch as clearModel, so after a search the lists are cleared before
        // loading.
        load(isFromSearch);
    }

    private boolean isOrderListEmpty() {
        return cargoOrderPagerAdapter.getFragment(1).adapter.getModels().isEmpty();
    }

    /**
     * Lets other code trigger this screen with only a Context, passing TAG to ShoutListener.
     */
    public static void refresh(Context context) {
        ShoutListener.shout(context, TAG);
    }

    private void setFiltersQuantity(int filtersQuantity) {
        // Fills the active_filters string with the count, for example 3 gives that text with "3".
        binding.fragmentMyCargosActiveArchiveFiltersTitle.setText(getString(R.string.active_filters, String.valueOf(filtersQuantity)));
    }

    public void clearPages() {
        // Clears only the two lists behind the selected tab, and only when both fragments exist.
        if (cargoTabSelected()) {
            if (cargoActiveArchivePagerAdapter != null) {
                CargoActiveArchiveListFragment activeFragment = cargoActiveArchivePagerAdapter.getFragment(0);
                CargoActiveArchiveListFragment archiveFragment = cargoActiveArchivePagerAdapter.getFragment(1);
                if (activeFragment != null && archiveFragment != null) {
                    activeFragment.clear();
                    archiveFragment.clear();
                }
            }
        } else {
            if (cargoOrderPagerAdapter != null) {
                CargoOrderListFragment requestFragment = cargoOrderPagerAdapter.getFragment(0);
                CargoOrderListFragment orderFragment = cargoOrderPagerAdapter.getFragment(1);
                if (requestFragment != null && orderFragment != null) {
                    requestFragment.clear();
                    orderFragment.clear();
                }
            }
        }
    }

    /**
     * Dispatches on the selected tab; clearModel is passed to the list fragments' loadPage.
     */
    public void load(boolean clearModel) {
        if (cargoTabSelected()) {
            loadCargoActiveArchivePages(clearModel);
        } else {
            loadRequestCargoPages(clearModel);
        }
        mTimeTracker.resetTime();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Creates the error dialog here because it needs the Context, and hands it the retry and
        // back callbacks.
        activity = (MainActivity) getActivity();
        dialogServerError = DialogServerLoadError.create(context,
                FirebaseCustomEventsConstants.CARGOS_LIST.getEventName(),
                this::loadWithSearchFlag,
                this::goBack);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so only this screen's items remain. The blank item,
        // shown as an action, takes the filter item's place while the order tab is showing.
        menu.clear();
        blankMenuItem = menu.add("").setVisible(false);
        blankMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchMenuItem = menu.add(R.string.search).setIcon(DrawableTints.tint(activity, R.drawable.zzz_magnify, R.color.colorAccent));
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        filterMenuItem = menu.add(R.string.filters).setIcon(DrawableTints.tint(activity, R.drawable.zzz_tune, R.color.colorAccent));
        filterMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The filter action is shown only while the order pager is on tab 0, the cargo pages.
        showFilterMenuItem(binding.fragmentMyCargosActiveArchiveOrderPager.getCurrentItem() == 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_cargos_active_archive,
                container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        reloadOnShow = false;
        activity = null;
        searchMenuItem = null;
        filterMenuItem = null;
        // The adapters are destroyed and nulled, so onViewCreated builds new ones when the view is
        // recreated. The activity is also nulled, and onFragmentShowFromBackStack sets it again.
        cargoActiveArchivePagerAdapter.onDestroy();
        cargoOrderPagerAdapter.onDestroy();
        cargoActiveArchivePagerAdapter = null;
        cargoOrderPagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        ActivityHelper.prepare(activity);
        initActionBar();
        // Returning from search or filter puts the cargo pager back on the selected page; this
        // expects selectPageType to be set.
        if (isFromSearch || isFromFilter) {
            binding.fragmentMyCargosActiveArchiveCargoPager.setCurrentItem(selectPageType.getTabPosition());
        }
        if (swapToSearchOnResume) {
            swapToSearchOnResume = false;
            this.activity.swapMainFragment(FragmentSearch.newInstance());
        } else {
            // After the filter screen an active filter forces a full reload, otherwise a load,
            // which clears the lists if search was also used. The flags are cleared only when the
            // screen does not swap to search.
            if (isFromFilter) {
                if (FiltersData.create(getContext()).filteringEnabled()) {
                    reload();
                } else {
                    load(this.isFromSearch);
                }
            } else if (this.isFromSearch) {
                load(isFromSearch);
            }
            isFromFilter = false;
            this.isFromSearch = false;
        }
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        // The activity reference was nulled in onDestroyView, so it is taken from the argument
        // before any method that uses it.
        this.activity = (MainActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
        // Rebuilds the cargo pager adapter on return from the back stack, which may check a radio
        // button and reload a page, since the radio group listener is already set.
        initActiveArchivePager();
        if (swapToSearchOnResume) {
            swapToSearchOnResume = false;
            this.activity.swapMainFragment(FragmentSearch.newInstance());
        } else if (reloadOnShow) {
            reloadOnShow = false;
        }
    }

    @Override
    public void onItemDeleted() {
        // A deletion may leave the order list empty, hiding the add button, or every list empty,
        // which redirects to search.
        changePlusButtonVisiblity();
        openFragmentSearchWhenEmptyPages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.equals(searchMenuItem)) {
            if (activity != null) {
                // The flags are set before the next screen is added, so onFragmentShow reloads
                // when the user comes back.
                isFromSearch = true;
                activity.addFragment(FragmentSearchCargos.newInstance());
            }
            return super.onOptionsItemSelected(menuItem);
        } else if (menuItem.equals(filterMenuItem)) {
            if (activity != null) {
                isFromFilter = true;
                activity.addFragment(FragmentMyCargosFilter.newInstance());
            }
            return super.onOptionsItemSelected(menuItem);
        } else if (menuItem.getItemId() == android.R.id.home) {

            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPageLoad(CargoOrderPageListType pageType, int countLoadedItems, int page) {
        // Marks the page loaded before the empty check, so the redirect can fire on the last page
        // to finish; only the selected page is then logged.
        pagesLoaded.put(pageType, true);
        changePlusButtonVisiblity();
        openFragmentSearchWhenEmptyPages();
        logAmplitude(countLoadedItems, page, pageType);
    }

    @Override
    public void onPause() {
        super.onPause();
        reloadOnShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity check covers resumes that happen while the view is destroyed and the
        // activity has been nulled.
        if (activity != null && swapToSearchOnResume) {
            swapToSearchOnResume = false;
            activity.swapMainFragment(FragmentSearch.newInstance());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();

        // Every page type starts unloaded, so the redirect to search waits for all load callbacks.
        for (CargoOrderPageListType cargoOrderPageListType : CargoOrderPageListType.values()) {
            pagesLoaded.put(cargoOrderPageListType, false);
        }
        reloadOnShow = true;
        initActionBar();
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Pads the content by the status bar height at the top and the bottom bar height at the
        // bottom.
        binding.fragmentMyCargosActiveArchiveContent
                .setPadding(0, StausBarHelper.getStatusBarHeight(activity), 0,
                        (int) getResources().getDimension(R.dimen.main_bottom_bar_height));

        Bundle args = getArguments();
        // Must run before the pagers are built, since both use selectPageType to pick their first
        // page.
        if (args != null) {
            selectPageType = CargoOrderPageListType.valueOf(
                    args.getString(INITIAL_PAGE_TYPE, CargoOrderPageListType.CARGO_ACTIVE.name()));
        }
        binding.fragmentMyCargosArchiveActiveFab.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_plus, R.color.white));
        binding.fragmentMyCargosArchiveActiveFab.setOnClickListener(this::onAddButtonClicked);

        // Adapters survive until onDestroyView, so they are rebuilt only when missing.
        if (cargoActiveArchivePagerAdapter == null) {
            initActiveArchivePager();
        }

        if (cargoOrderPagerAdapter == null) {
            initCargoOrderPagerAdapter();
        }

        // Attached after the pagers are built, so the initial radio check does not trigger a
        // reload.
        binding.fragmentMyCargosActiveArchiveTabRadioGroup.setOnCheckedChangeListener(this);
        changeVisibleFilterLabel();
        binding.fragmentMyCargosActiveArchiveFiltersTitle.setOnClickListener(this::clearFiltersAndReload);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectActiveArchiveTab(checkedId);
    }

    @Override
    public void pageLoadTabs(CargoOrderPageListType pageType) {
        // Unlike onPageLoad, this only marks the page loaded and checks for the redirect, with no
        // analytics and no add button update.
        pagesLoaded.put(pageType, true);
        openFragmentSearchWhenEmptyPages();
    }

    @Override
    public void errorOnLoadTabs(Throwable error) {
        showErrorLayout(error);
    }

    @Override
    public void errorOnLoad(Throwable error) {
        showErrorLayout(error);
    }

    @Override
    public String getFireBaseScreenName() {
        // Delegates to the cargo list fragment at the selected type's tab position, which assumes
        // the page type and that fragment exist.
        return cargoActiveArchivePagerAdapter.getFragment(selectPageType.getTabPosition()).getFireBaseScreenName();
    }

    public void hideFiltersLabel() {
        binding.fragmentMyCargosActiveArchiveFiltersRl.setVisibility(View.GONE);
    }


    public void reload() {
        // Picks the same tab pages as load, but calls their reload methods and takes no
        // clearModel.
        if (cargoTabSelected()) {
            reloadCargoActiveArchivePages();
        } else {
            reloadRequestCargoPages();
        }
        mTimeTracker.resetTime();
    }

    public void setFromFilter(boolean fromFilter) {
        isFromFilter = fromFilter;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public void setSelectedTabWithBoldText(TabLayout.Tab selectedTab) {
        // Reaches into TabLayout's internal views: the first child is the tab strip, each strip
        // child is a tab view, and that view's child 1 is cast as the title text. A changed
        // hierarchy would throw ClassCastException here.
        for (int i = 0; i < binding.fragmentMyCargosActiveArchiveTabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.fragmentMyCargosActiveArchiveTabs.getTabAt(i);
            TextView view = tab != null ? (TextView) ((LinearLayout)
                    ((LinearLayout) binding.fragmentMyCargosActiveArchiveTabs.getChildAt(0)).getChildAt(i)).getChildAt(1) : null;
            if (view instanceof TextView) {
                // With selectedTab set to tab 1, tab 0 gets TabLayout and tab 1 gets
                // TabLayout_Selected; with null, every tab gets the selected style.
                view.setTextAppearance(getContext(), (selectedTab != null ? selectedTab.equals(tab) : true) ? R.style.TabLayout_Selected : R.style.TabLayout);
            }
        }
    }

    public void showFiltersLabel() {
        binding.fragmentMyCargosActiveArchiveFiltersRl.setVisibility(View.VISIBLE);
    }

    public void update() {
        // Flipping the flag off and on makes the host invalidate the menu when the fragment is
        // added and shown, so onCreateOptionsMenu runs again and re-evaluates the filter item.
        setHasOptionsMenu(false);
        setHasOptionsMenu(true);
        changeVisibleFilterLabel();
        mTimeTracker.resetTime();
    }
}
