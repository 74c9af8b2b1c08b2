/*
 * Screen where the user enters one or more tracking codes as rows of a list and searches for the
 * matching cargos. The adapter holds the input rows, and saved searches from the local database
 * are loaded in the background to serve as autocomplete. A search request validates the codes. One
 * valid code goes to the search service task, and a single match opens that cargo directly;
 * several valid codes are handed to a result fragment. The floating button adds rows and slides
 * away when the adapter reports its maximum, and the list footer is resized to match. The
 * validated code list is shared with the error dialog's retry, and the needReload flag is read
 * when navigating back to the cargo list.
 */
package ru.qualalio.android.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.Assertions;

import butterknife.BindView;
import butterknife.OnClick;

import annotations.ServiceTaskId;

import com.github.clans.fab.FloatingActionButton;

import callbacks.SearchTaskCallback;

import java.util.ArrayList;
import java.util.List;

import drawables.DrawableTints;
import viewhelpers.ViewSizeHelper;

import android.animation.AnimatorListenerAdapter;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.SearchCargosAdapter;
import ru.qualalio.android.api.servicetasks.SearchCargosApiServiceTask;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.FragmentSearch;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.listeners.OpenCargoInterface;
import ru.qualalio.android.repositories.RateAppRepository;

import listhelpers.ListScrollCallback;
import listhelpers.LinearScrollListener;

import asyncwork.AsyncWork;

import asynccallbacks.AsyncWorkCallback;

public class FragmentSearchCargos extends BaseFragment {
    /**
     * Passed to setMenuItemSelected in initActionBar to mark this screen's entry in the activity
     * menu.
     */
    public static final int POSITION = 0;
    public static final String TAG = FragmentSearchCargos.class.getSimpleName();

    private static final String FIREBASE_SCREEN_NAME = "search_cargo_by_code";
    /**
     * Argument key read in onViewCreated; when true, the action bar setup and options menu are
     * skipped and the floating button is hidden.
     */
    private static final String IS_REQUEST_DELIVERY = "IS_REQUEST_DELIVERY";
    private static final String SCREEN_NAME = "Поиск груза/грузов по коду";

    private MainActivity activity;
    private ApiFailSnackBarController apiFailSnackBarController;
    private DialogServerLoadError dialogServerLoadError;
    /**
     * Codes that passed validation in the latest search request; cleared and refilled on each
     * request, and reused by sendSearchRequest when the error dialog retries.
     */
    private final ArrayList<String> filteredCodes = new ArrayList<>();
    private boolean isRequestDelivery = false;
    /**
     * Set to true once a single-code search has opened a cargo; home navigation reads it to decide
     * whether FragmentMyCargosActiveArchive is told it came back from a search.
     */
    private boolean needReload;
    private OpenCargoInterface openCargoInterface;
    private SearchCargosAdapter searchCargosAdapter;
    /**
     * Background load of autocomplete suggestions, kept so onDestroyView can cancel it.
     */
    private AsyncWork task;
    /**
     * Reset on view creation and before each single-code request, so the search event sent on
     * success measures from that point.
     */
    private final TimeTracker timeTracker = new TimeTracker();

    /**
     * Created anew for each single-code request, so callbacks null-check it in case no request has
     * shown it yet.
     */
    public LoadingWheel loadingWheel;
    public MenuItem seacrhMenuItem;
    public RecyclerView recyclerView;

    @BindView(R.id.abShadow)
    public View abShadow;
    @BindView(R.id.contentContainer)
    public View contentContainer;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.loading)
    public View loading;

    private final RecyclerView.OnScrollListener onScrollListener = new LinearScrollListener(new ListScrollCallback() {
        @Override
        public void onScroll(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int newState, int dx, int dy) {
            // Once the list is scrolled past its first row the action bar shadow shows; at the top it hides.
            if (newState > 0) {
                abShadow.setVisibility(View.VISIBLE);
            } else {
                abShadow.setVisibility(View.INVISIBLE);
            }
        }
    });

    /**
     * Receives the results of the cargo search service task registered under this id; the
     * single-code path and the error-dialog retry both send requests through it.
     */
    @ServiceTaskId(uniqueId = "SearchCargosApiServiceTask")
    private final SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>> searchCargoApiServiceTaskInterface = new SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>>() {

        @Override
        public void onComplete(Bundle arguments, List<CargoDataModel> result) {
            if (loadingWheel != null) {
                loadingWheel.dismiss();
            }
            // The saved-code reload is requested on every completed search, whatever the result.
            FragmentTracking.requestReloadSavedCargoCodes(activity);
            apiFailSnackBarController.dismiss();
            // The cargo screen opens only when exactly one code was sent and exactly one cargo
            // came back; one code with two results just dismisses the wheel and stays here.
            if (result != null && result.size() == 1 && arguments.getStringArrayList("CODE") != null
                    && arguments.getStringArrayList("CODE").size() == 1) {
                AmplitudeHelper.logCargos(activity, result);
                timeTracker.sendCargoSearchEvent(activity);
                setNeedReload(true);
                openCargoInterface.openCargo(result.get(0).getCargoModel().getCode());
            }
        }

        @Override
        public void onError(Bundle arguments, String code) {
            // The server's error code is shown as a toast instead of the load-error dialog.
            showToast(code);
            if (loadingWheel != null) {
                loadingWheel.dismiss();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            if (loadingWheel != null) {
                loadingWheel.dismiss();
            }
            // The dialog's retry calls sendSearchRequest with the current filtered codes.
            dialogServerLoadError.show(throwable);
        }

        @Override
        public void onProgress(Bundle extras) {
            // Progress extras decide whether the API-failure snack bar appears; onComplete
            // dismisses it.
            apiFailSnackBarController.showIfNeed(extras);
        }
    };

    /**
     * Reads saved search models on a worker thread, filtered by whether the user is signed in,
     * then hands them to the adapter as autocomplete on completion; a null result leaves the
     * current suggestions in place.
     */
    private void fillSearchCargoAdapter() {
        task = AsyncWork.execute(new AsyncWorkCallback<List<SearchCargoModel>>() {

            @Override
            public void afterAsync(AsyncWork task, List<SearchCargoModel> sc) {
                if (sc != null) {
                    searchCargosAdapter.setAutoCompleteItems(sc);
                }
            }

            @Override
            public List<SearchCargoModel> asyncWorkWithResult(AsyncWork task) {
                boolean isSigned = OAuthData.create(activity).isSigned();
                return DatabaseHelper.get(activity).getAllSearchCargoModel(isSigned);
            }
        });
    }

    /**
     * Disables the button and cancels any running show animation before sliding it down by its own
     * height plus one vertical margin, so it ends fully off screen. Both end and cancel re-enable
     * it, so an interrupted slide never leaves it disabled.
     */
    private void hideFab() {
        fab.setEnabled(false);
        fab.animate().cancel();
        fab.animate()
                .translationY(fab.getHeight() + activity.getResources().getDimension(R.dimen.activity_vertical_margin))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fab.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        fab.setEnabled(true);
                    }
                }).start();

        // With the button gone, the footer only needs one margin instead of room for the button.
        searchCargosAdapter.setFooterHeight((int) activity.getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    /**
     * Switching to ADJUST_NOTHING keeps the layout from resizing as the keyboard closes; the
     * keyboard is hidden only when some view has focus and a window token.
     */
    private void hideSoftInput() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = activity.getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * In request-delivery mode the activity's action bar is left as it is and no options menu is
     * registered, so the search menu item never exists.
     */
    private void initActionBar() {
        if (isRequestDelivery) {
            return;
        }
        if (activity != null) {
            activity.setMenuItemSelected(FragmentSearchCargos.POSITION)
                    .hideMainMenu()
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setActionBarTitle(R.string.search_cargo)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.colorAccent)
                    .setMainToolBar()
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    private void initFAB() {
        fab.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_plus, R.color.white));
    }

    private void initSearchCargoAdapter() {
        searchCargosAdapter = new SearchCargosAdapter(new SearchCargosAdapter.Listener() {

            @Override
            public void itemAdded() {
                if (recyclerView != null) {
                    // Scrolls to the index just past the header and content rows; for example, one
                    // header and three inputs give position 4.
                    int count = searchCargosAdapter.getContentItemCount() + searchCargosAdapter.getHeaderItemCount();
                    recyclerView.smoothScrollToPosition(count);
                }
                // Once the adapter reports the maximum number of codes, the button is hidden so no
                // more rows can be added.
                if (searchCargosAdapter.isTrackingItemCountMax()) {
                    hideFab();
                }
            }

            @Override
            public void itemRemoved() {
                recyclerView.scrollToPosition(searchCargosAdapter.getContentItemCount());
            }

            @Override
            public void onRequestSearch(ArrayList<String> codes) {
                // The list is reset before each request; because sendSearchRequest reads the same
                // list, a later retry always uses the most recent codes.
                filteredCodes.clear();
                filteredCodes.trimToSize();

                for (String code : codes) {
                    String filteredCode = code.trim();
                    // Validity is checked on the trimmed text, and codes that fail are dropped
                    // silently.
                    if (Validator.isValidTrackingCode(filteredCode)) {
                        filteredCodes.add(code);
                    }
                }
                // One rate-app event is recorded per request that has at least one valid code.
                if (!filteredCodes.isEmpty()) {
                    RateAppRepository.saveRateAppEvent(activity, RateAppType.SEARCH_CARGO);
                }
                // For example, if three codes are entered and two pass validation, both go to
                // FragmentSearchCargosResult; with exactly one valid code the service is asked
                // directly, unless a request is already queued or running, so repeated taps do not
                // stack requests.
                if (filteredCodes.size() == 1) {
                    if (!searchCargoApiServiceTaskInterface.isServiceTaskInQueueOrWork()) {
                        loadingWheel = LoadingWheel.create(getActivity()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadingWheel.show();
                        timeTracker.resetTime();
                        searchCargoApiServiceTaskInterface.getServiceTask().request(filteredCodes);
                    }
                } else if (filteredCodes.size() > 1) {
                    hideSoftInput();
                    activity.addFragment(FragmentSearchCargosResult.newInstance(filteredCodes));
                } else {
                    // Reached when no entered code passed validation.
                    showToast(R.string.enter_code);
                }
            }

            @Override
            public void showFab() {
                FragmentSearchCargos.this.showFab();
            }
        });
    }

    /**
     * Needs the adapter already built, which onCreate or onCreateView guarantee before
     * onViewCreated runs.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(searchCargosAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
     */
    private void loadingVisible(boolean isVisible) {
        if (isVisible) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * An empty bundle still makes getArguments non-null, and the request-delivery flag stays
     * false.
     */
    public static FragmentSearchCargos newInstance() {
        Bundle args = new Bundle();
        FragmentSearchCargos fragment = new FragmentSearchCargos();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Guarded because it runs from the size observer and the adapter listener, possibly after
     * onDestroyView has nulled the adapter.
     */
    private void showFab() {
        if (fab != null && searchCargosAdapter != null) {
            fab.setEnabled(false);
            fab.animate().cancel();
            fab.animate()
                    .translationY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fab.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            fab.setEnabled(true);
                        }
                    }).start();
            int marginVertical = (int) activity.getResources().getDimension(R.dimen.activity_vertical_margin);
            // Footer must clear the raised button: for a 56 px button with 8 px top and bottom
            // padding and a 16 px margin, the footer is 72 + 32 = 104 px.
            int padding = fab.getHeight() + fab.getPaddingTop() + fab.getPaddingBottom();
            searchCargosAdapter.setFooterHeight(padding + marginVertical * 2);
        }
    }

    /**
     * Retry path: resets the adapter rows to the filtered codes and requests again, without a
     * loading wheel or the in-flight check used by onRequestSearch.
     */
    void sendSearchRequest() {
        searchCargosAdapter.setModels(filteredCodes);
        searchCargoApiServiceTaskInterface.getServiceTask().request(filteredCodes);
    }

    /**
     * Only restores window resizing for the keyboard; it does not open the keyboard.
     */
    private void showSoftInput() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Adds an empty input row; after onDestroyView the adapter is null and the click does nothing.
     */
    @OnClick
    public void fab() {
        if (searchCargosAdapter != null) {
            searchCargosAdapter.addInput();
        }
    }

    /**
     * The context must be a MainActivity that also implements OpenCargoInterface, otherwise the
     * casts throw; the error dialog is created here so it exists before any search callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
        dialogServerLoadError = createDialogServerLoadError(context);
        openCargoInterface = (OpenCargoInterface) context;
    }

    /**
     * The adapter and suggestions are built once per fragment instance; onCreateView rebuilds them
     * only after onDestroyView has nulled the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchCargoAdapter();
        fillSearchCargoAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by other fragments, leaving the single search item that
        // onOptionsItemSelected compares against.
        menu.clear();
        seacrhMenuItem = menu.add(R.string.search).setTitle(R.string.to_find);
        seacrhMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeTracker.resetTime();
        // Re-read because onDestroyView clears the activity reference while the fragment instance
        // may be reused.
        activity = (MainActivity) getActivity();
        if (searchCargosAdapter == null) {
            initSearchCargoAdapter();
            fillSearchCargoAdapter();
        }
        return Assertions.inflate(activity, R.layout.fragment_search_cargos);
    }

    /**
     * Releases and nulls the adapter so the next onCreateView builds a fresh one and reloads
     * suggestions.
     */
    @Override
    public void onDestroyView() {
        task.cancel(true);
        if (activity != null) {
            activity = null;
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
        if (searchCargosAdapter != null) {
            searchCargosAdapter.release();
            searchCargosAdapter = null;
        }
        seacrhMenuItem = null;
        super.onDestroyView();
    }

    /**
     * Reapplies the activity's action bar setup each time this screen is shown.
     */
    @Override
    public void onFragmentShow(Activity activity) {
        ActivityHelper.prepareActivity(activity);
        initActionBar();
        loading.setVisibility(View.GONE);
        loadingVisible(false);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        ActivityHelper.prepareActivity(activity);
        initActionBar();
        // Restores ADJUST_RESIZE, since hideSoftInput switched the window to ADJUST_NOTHING when
        // the screen was left.
        showSoftInput();
        loading.setVisibility(View.GONE);
        loadingVisible(false);
    }

    /**
     * Home looks at the fragment one position before the selected one; for example, with position
     * 2 selected it inspects fragment 1. Other fragment types there get no special handling and
     * the item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            final List<BaseFragment> fragments = activity.getFragments();
            final int selectedFragmentPosition = activity.getSelectedFragmentPosition();
            int fragmentPosition = selectedFragmentPosition - 1;

            if (fragments != null && fragments.size() > (fragmentPosition)) {
                if (fragments.get(fragmentPosition) instanceof FragmentSearch) {
                    final FragmentSearch fragmentSearch = (FragmentSearch) fragments.get(fragmentPosition);
                    fragmentSearch.setNeedRequest(true);
                    activity.onBackPressed();
                } else if (fragments.get(fragmentPosition) instanceof FragmentMyCargosActiveArchive) {
                    final FragmentMyCargosActiveArchive fragmentMyCargosActiveArchive = (FragmentMyCargosActiveArchive) fragments.get(fragmentPosition);
                    final List<String> adapterCodes = searchCargosAdapter.getModels();
                    final List<String> list = new ArrayList<>();

                    for (String code : adapterCodes) {
                        if (!code.isEmpty()) {
                            list.add(code);
                        }
                    }
                    // The archive screen is told it came from a search only if a cargo was opened
                    // and at least one input row holds non-empty text.
                    fragmentMyCargosActiveArchive.setFromSearch(needReload && !list.isEmpty());
                    activity.onBackPressed();
                }
            }
        }
        // The search menu item asks the adapter to start a search over its current input rows.
        if (seacrhMenuItem != null && item.equals(seacrhMenuItem)) {
            searchCargosAdapter.requestSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen is paused.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        showSoftInput();
        loading.setVisibility(View.GONE);
        loadingVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is read before initActionBar below, which depends on it.
        if (getArguments() != null) {
            isRequestDelivery = getArguments().getBoolean(IS_REQUEST_DELIVERY);
        }
        apiFailSnackBarController = ApiFailSnackBarController.create(getActivity());

        initActionBar();
        // The list is looked up by id and configured immediately, since initRecyclerView uses this
        // field.
        recyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView();

        loadingVisible(false);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        contentContainer.setFitsSystemWindows(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // The top margin equals the action bar height, so the content starts below the bar.
        params.setMargins(0, (int) getResources().getDimension(R.dimen.ab_size), 0, 0);
        contentContainer.setLayoutParams(params);

        initFAB();

        // The footer height depends on the button's measured height, which is zero before layout,
        // so the button is shown once its size is known.
        ViewSizeHelper.observeSize(fab, false, (i, i1) -> showFab());

        if (isRequestDelivery) {
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the request-delivery flag in the arguments so it is read back in onViewCreated.
     */
    public static FragmentSearchCargos newInstance(boolean isRequestDelivery) {
        Bundle args = new Bundle();
        args.putBoolean(IS_REQUEST_DELIVERY, isRequestDelivery);
        FragmentSearchCargos fragment = new FragmentSearchCargos();
        fragment.setArguments(args);
        return fragment;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /**
     * Called from onAttach after the activity field is set; the bound activity::onBackPressed
     * reference captures that activity at creation, and the cancel action closes the screen with a
     * back press.
     */
    private DialogServerLoadError createDialogServerLoadError(Context context) {
        // Retry repeats the search with the last filtered codes
        return DialogServerLoadError.create(
                context,
                FIREBASE_SCREEN_NAME,
                this::sendSearchRequest,
                activity::onBackPressed
        );
    }
}
