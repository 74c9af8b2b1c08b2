/*
 * Provides a screen where the user enters cargo tracking codes and starts a search. Codes come
 * back from TrackingCodesAdapter and are validated. A single valid code goes to the search service
 * task, and several valid codes go straight to FragmentSearchCargosResult. The task callback
 * toggles the loader, records timing, opens cargo details for a single hit, and shows a reusable
 * server-error dialog; the error state is kept in isServerError and replayed when the screen
 * returns. Saved codes load from the database for autocomplete, and the label's text size is
 * fitted to the container width before the list adapter is built.
 */
package ru.qualalio.android.fragment.main;

import helpers.ActivityHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.soldeto.lib.helper.recyclerview.smoothscroll.SmoothScrollLinearLayoutManager;

import app.utils.Assertions;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import progresstask.ProgressTask;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.TrackingCodesAdapter;
import ru.qualalio.android.api.servicetasks.SearchCargosApiServiceTask;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.fragment.FragmentSearchCargosResult;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.repositories.RateAppRepository;

import shout.ShoutListener;

import annotations.ServiceTaskId;

import callbacks.SearchTaskCallback;

import viewhelpers.ViewSizeHelper;

public class FragmentTracking extends BaseFragment {

    /**
     * Also the prefix of the reload broadcast sent by requestReloadSavedCargoCodes.
     */
    public static final String TAG = FragmentTracking.class.getSimpleName();

    /**
     * Index of the main menu item that initActionBar marks as selected.
     */
    private static final int POSITION = 0;

    /**
     * Sent with screen error events. FIREBASE_SCREEN_NAME is the name used for screen reporting
     * and for the error dialog.
     */
    private static final String SCREEN_NAME = "Поиск груза/грузов по коду";
    private static final String RELOAD_SAVED_CODES = "RELOAD_SAVED_CODES";

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    public static FragmentTracking newInstance() {
        // The arguments bundle stays empty; the fragment needs no input to start.
        Bundle args = new Bundle();
        FragmentTracking fragment = new FragmentTracking();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.list)
    public RecyclerView list;

    @BindView(R.id.label)
    public TextView label;

    @BindView(R.id.loading)
    public View loading;

    @BindView(R.id.contentContainer)
    public View contentContainer;

    /**
     * saved and autoComplete codes
     */
    public List<SearchCargoModel> searchCargoModels;

    /**
     * Main-thread handler owned by this fragment; onDestroyView removes its pending runnable.
     */
    private final Handler handler = new Handler();

    /**
     * Set in onAttach, onCreateView and both show callbacks, and cleared in onDestroyView, so code
     * that runs after the view is destroyed sees null here.
     */
    private MainActivity activity;
    @Nullable
    private DialogServerLoadError dialogServerLoadError;

    private TrackingCodesAdapter adapter;

    /**
     * Set when a search fails with a throwable. While it stays true, onViewCreated, both show
     * callbacks and onSavedSearchLoaded show the error dialog again. A retry or a new single-code
     * search clears it.
     */
    private boolean isServerError;

    private ProgressTask task;
    /**
     * Codes of the last single-code search, kept so the dialog's retry can send them again;
     * onDestroyView clears them.
     */
    private ArrayList<String> codes;

    /**
     * Opens the results screen for codes. onDestroyView removes it from the handler so it cannot
     * run after the view is gone.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            activity.addFragment(FragmentSearchCargosResult.newInstance(codes));
        }
    };
    private static final String FIREBASE_SCREEN_NAME = "search_cargo_by_code";

    /**
     * Measures the time from view creation, or from the last reset, to a completed search; both
     * error paths and a retry reset it.
     */
    private final TimeTracker timeTracker = new TimeTracker();

    /**
     * The annotation id ties this callback to its search service task; getServiceTask and
     * isServiceTaskInQueueOrWork come from SearchTaskCallback.
     */
    @ServiceTaskId(uniqueId = "SearchCargosApiServiceTask")
    private final SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>> searchCargoApiServiceTaskInterface = new SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>>() {
        @Override
        public void onProgress(@NonNull Bundle bundle) {

        }

        @Override
        public void onComplete(@NonNull Bundle args, @NonNull List<CargoDataModel> result) {
            // Broadcasts a request so that listeners reload the saved codes list.
            requestReloadSavedCargoCodes(activity);
            list.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
            timeTracker.sendCargoSearchEvent(activity);
            loadingVisible(false);
            // Details open directly only when one code was sent and exactly one cargo came back.
            // For example, one code returning two cargos leaves the list on screen.
            if (result.size() == 1 && args.getStringArrayList("CODE") != null &&
                    args.getStringArrayList("CODE").size() == 1) {
                CargoDetailsActivity.startActivityForResult(activity, args
                        .getStringArrayList("CODE").get(0));
            }
        }

        @Override
        public void onError(@NonNull Bundle args, @Nullable String message) {
            // Message-level failure: shows only a toast. The error flag keeps its value and no
            // dialog appears.
            showToast(message);
            timeTracker.resetTime();
            loadingVisible(false);
        }

        @Override
        public void onError(@Nullable Throwable throwable) {
            // Throwable-level failure: sets the flag so the dialog appears again whenever the
            // screen comes back, then shows it now.
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            contentContainer.setVisibility(View.VISIBLE);
            isServerError = true;
            dialogServerLoadError.show(throwable);
        }
    };

    /**
     * Retry resets the timer, clears the flag, sends the stored codes again unless a request is
     * already queued or running, and shows the loader. Cancel goes back. activity::onBackPressed
     * captures activity at the moment this method runs, so a null activity here throws
     * NullPointerException.
     */
    private DialogServerLoadError createDialogServerLoadError(Context context) {
        return DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                () -> {
                    timeTracker.resetTime();
                    isServerError = false;
                    if (!searchCargoApiServiceTaskInterface.isServiceTaskInQueueOrWork()) {
                        searchCargoApiServiceTaskInterface.getServiceTask().request(codes);
                    }
                    loadingVisible(true);
                }, activity::onBackPressed);
    }

    private void hideSoftInput() {
        // Stops the window from resizing for the keyboard before the keyboard is hidden.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If there is no input service, no focused view or no window token, the keyboard is left
        // alone.
        if (imm != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                IBinder iBinder = view.getWindowToken();
                if (iBinder != null) {
                    imm.hideSoftInputFromWindow(iBinder, 0);
                }
            }
        }
    }

    private void initActionBar() {
        // Skipped when the fragment is not attached, for example after onDestroyView has cleared
        // activity.
        if (activity != null) {
            activity.showMainMenu()
                    .setMenuItemSelected(POSITION)
                    .setActionBarTitleTextViewColorResId(R.color.transparent)
                    .setActionBarColor(android.R.color.transparent)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .hideActionBar()
                    .setMainToolBar();
            // No options menu; onCreateOptionsMenu also clears any items.
            setHasOptionsMenu(false);
        }
    }

    private void initRecyclerView(float textSize) {
        // Runs from fitLabelText on every size report, so each call replaces the adapter with a
        // new one that uses the fitted text size.
        list.setHasFixedSize(true);
        list.setLayoutManager(new SmoothScrollLinearLayoutManager(activity, LinearLayoutManager.VERTICAL));
        // The adapter hands each submitted batch of codes back to handleSubmittedCodes.
        this.adapter = new TrackingCodesAdapter(list, textSize, items -> handleSubmittedCodes(items));
        list.setAdapter(adapter);
    }

    private void handleSubmittedCodes(ArrayList<String> items) {
        hideSoftInput();
        ArrayList<String> filteredItems = new ArrayList<>();

        for (String code : items) {
            // Validation uses the trimmed code, but the code is kept exactly as typed, surrounding
            // spaces included.
            if (Validator.isValidTrackingCode(code.trim())) {
                filteredItems.add(code);
            }
        }

        // Records one rate-app event per submission that has at least one valid code.
        if (!filteredItems.isEmpty())
            RateAppRepository.saveRateAppEvent(activity, RateAppType.SEARCH_CARGO);

        // One valid code: search in place and keep the codes for a retry. The request is skipped
        // if the task is already queued or running, but the loader still shows.
        if (filteredItems.size() == 1 && Validator.isValidTrackingCode(filteredItems.get(0))) {
            loadingVisible(true);
            isServerError = false;
            codes = new ArrayList<>(filteredItems);
            if (!searchCargoApiServiceTaskInterface.isServiceTaskInQueueOrWork()) {
                searchCargoApiServiceTaskInterface.getServiceTask().request(filteredItems);
            }
        } else if (filteredItems.size() > 1) {
            // Several valid codes open the results screen directly, without the search task.
            activity.addFragment(FragmentSearchCargosResult.newInstance(filteredItems));
        } else {
            // No valid code: prompts the user to enter one.
            showToast(R.string.enter_code);
        }
    }

    /**
     * Applies items to the adapter only if it already exists; otherwise fitLabelText applies the
     * stored list when it builds the adapter. Either step may finish first.
     */
    public void onSavedSearchLoaded(List<SearchCargoModel> items) {
        this.searchCargoModels = items;
        if (this.adapter != null) {
            if (items != null) {
                adapter.setAutoCompleteItems(items);
            }
        }
        if (isServerError) {
            dialogServerLoadError.show();
        }
    }

    /**
     * Load errors are dropped, and the screen then has no autocomplete entries.
     */
    private static void ignoreSavedSearchError(Throwable throwable) {

    }

    private void configureClearButton() {
        if (adapter != null)
            adapter.configClearButton();
    }

    /**
     * Подбираем наибольший размер текста метки, при котором она умещается по ширине.
     */
    public void fitLabelText(int width, int height) {
        // Starts at 24 and grows by 0.1 until the label's natural width exceeds the container
        // width minus eight side margins, then steps back one increment. Example: a width of 1000
        // and a margin of 20 give a limit of 840; if the label first passes 840 at 30.0, the label
        // and the list use 29.9.
        float textSize = 24f;
        while (true) {
            label.setTextSize(textSize);
            // Zero measure specs mean UNSPECIFIED, so the measured width is the text's
            // unconstrained width.
            label.measure(0, 0);
            if (label.getMeasuredWidth() > width - activity.getResources().getDimension(R.dimen.side_margine) * 8) {
                label.setTextSize(textSize - .1f);
                initRecyclerView(textSize - .1f);
                // Puts the autocomplete items on the new adapter if the database has already
                // returned them.
                if (searchCargoModels != null)
                    adapter.setAutoCompleteItems(searchCargoModels);
                // Deferred to a later main-thread message, after the new adapter has been set on
                // the list.
                contentContainer.post(() -> configureClearButton());
                break;
            }
            textSize += .1f;
        }
    }

    private void loadSavedSearch() {
        // Keeps the list visible while the saved codes load.
        loadingVisible(false);
        // Which saved codes come back depends on whether the user is signed in.
        final boolean authorized = OAuthData.create(activity).isSigned();
        // The query runs on the io scheduler and delivers on the main thread, where the adapter is
        // updated.
        DatabaseService.with(getContext()).api().getAllSearchCargoModel(authorized)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(items -> onSavedSearchLoaded(items), FragmentTracking::ignoreSavedSearchError);
    }

    private void loadingVisible(boolean visible) {
        if (visible) {
            // INVISIBLE keeps the list's space in the layout while the loader takes its place.
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must be set before the dialog is created, because that step binds
        // activity::onBackPressed.
        activity = (MainActivity) context;
        // One dialog is created per attach and reused for every later error.
        dialogServerLoadError = createDialogServerLoadError(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any menu items so the screen shows none.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resolves the activity again from getActivity before inflating the layout.
        this.activity = MainActivity.get(getActivity());
        return Assertions.inflate(activity, R.layout.fragment_tracking);
    }

    @Override
    public void onDestroyView() {
        // Stops the progress task and its pending handler post before dropping the reference.
        if (task != null) {
            task.handler.removeCallbacks(task.runnable);
            task.cancel(false);
            task = null;
        }
        // Drops state tied to the view. activity stays null from here until a show callback or a
        // new attach sets it again.
        if (codes != null) {
            codes.clear();
            codes = null;
        }
        handler.removeCallbacks(runnable);
        if (activity != null) {
            activity.disableKeyboardUtil();
            activity = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (searchCargoModels != null) {
            searchCargoModels.clear();
            searchCargoModels = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentHide() {
        // Runs before the null check, so ActivityHelper receives null if the view has already been
        // destroyed.
        ActivityHelper.onVisibilityChanged(activity);
        if (activity != null) {
            activity.disableKeyboardUtil();
        }
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Takes the activity passed in, because onDestroyView may have cleared the field.
        this.activity = (MainActivity) activity;
        initActionBar();
        // Shows the server-error dialog again if the last search failed and no retry has cleared
        // the flag.
        if (isServerError) {
            dialogServerLoadError.show();
        }
        ActivityHelper.onVisibilityChanged(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onVisibilityChanged(activity);
        initActionBar();
        if (isServerError) {
            dialogServerLoadError.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            // Home is consumed even when no activity is attached.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses GONE here, whereas loadingVisible uses INVISIBLE.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The action bar is set up before super.onViewCreated runs.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        loadSavedSearch();
        // Top padding clears the status bar, and bottom padding clears the main bottom bar.
        contentContainer.setPadding(0, StausBarHelper.getStatusBarHeight(activity),
                0, (int) (activity.getResources().getDimension(R.dimen.main_bottom_bar_height)));
        // Each size report refits the label and rebuilds the list adapter.
        ViewSizeHelper.observeSize(contentContainer, true, (width, height) -> fitLabelText(width, height));
        if (isServerError) {
            dialogServerLoadError.show();
        }

        // The search timer starts counting from view creation.
        timeTracker.resetTime();
    }

    /**
     * Static, so other screens can trigger the reload with only a Context.
     */
    public static void requestReloadSavedCargoCodes(Context context) {
        ShoutListener.shout(context, TAG + "_RELOAD_SAVED_CODES");
    }

}
