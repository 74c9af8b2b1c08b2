/*
 * Shows the result of a cargo-code search: the codes come in through the arguments built by
 * newInstance, and onViewCreated shows the loading view and hands them to the search service task
 * unless one is already queued or running. The callback field receives the outcome. On success it
 * reports codes missing from the result, logs the cargos and fills the list through populate. On
 * failure errorFinish tells the previous FragmentSearchCargos not to reload and goes back. The
 * activity field is shared by all of these; it is set in onCreateView and in the show hooks and
 * cleared in onDestroyView.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import app.utils.Assertions;

import annotations.ServiceTaskId;
import callbacks.SearchTaskCallback;
import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CargosAdapter;
import ru.qualalio.android.api.servicetasks.SearchCargosApiServiceTask;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;

public class FragmentSearchCargosResult extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the code list and onViewCreated reads it back.
     */
    private static final String CODES = "CODE";
    public static final String TAG = FragmentSearchCargosResult.class.getSimpleName();
    /**
     * Menu position passed to setMenuItemSelected so the host marks this screen's entry.
     */
    public static final int POSITION = 3;
    private static final String FIREBASE_SCREEN_NAME = "found_cargo_list";
    private static final String SCREEN_NAME = "Список найденных грузов";
    @BindView(R.id.list)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public View loading;
    @BindView(R.id.contentContainer)
    public View contentContainer;
    @BindView(R.id.stub)
    public TextView stub;
    private MainActivity activity;
    /**
     * Starts as the list of sent codes, but getInvalidCargoCodes removes the found codes from it
     * in place, so after an incomplete result it holds only the missing ones.
     */
    public ArrayList<String> cargoCodesToSend;
    private CargosAdapter adapter;
    private ApiFailSnackBarController apiFailSnackBarController;
    private final TimeTracker timeTracker = new TimeTracker();

    /**
     * The codes travel in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onViewCreated can still read them.
     */
    public static FragmentSearchCargosResult newInstance(ArrayList<String> cargoCode) {
        Bundle args = new Bundle();
        args.putStringArrayList(CODES, cargoCode);
        FragmentSearchCargosResult f = new FragmentSearchCargosResult();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops any items left by other screens, so this screen shows no menu actions.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
      Вызываем при движении вперед
       */
    @Override
    public void onFragmentShow(final Activity activity) {
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException.
        this.activity = (MainActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
    }

    /*
    Вызывается если фрагмент уже созадн и показывается из бэкстека
    */
    @Override
    public void onFragmentShowFromBackStack(final Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
    }

    @Override
    public boolean onBackPressed(final Activity activity) {
        // Delegates to the host's own back navigation when there is a host; the return value is
        // false either way.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.back();
        }
        return false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        activity = (MainActivity) BaseActivity.get(getActivity());
        // Restarts the timer that onComplete later reports through sendCargoSearchEvent, so the
        // measured time runs from view creation to the result.
        timeTracker.resetTime();
        return Assertions.inflate(activity, R.layout.fragment_search_cargos_result);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Run again here because activity is now set from onCreateView, whereas the show hooks may
        // have run while it was null.
        initActionBar();
        apiFailSnackBarController = ApiFailSnackBarController.create(getActivity());
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);
        // Top padding puts the content below both bars, e.g. a 24 px status bar plus a 56 px
        // action bar dimension gives 80 px.
        contentContainer.setPadding(0, StausBarHelper.getStatusBarHeight(activity) + (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);
        initRecyclerView();
        // Both helpers set the list's visibility and the later call wins, so after these two lines
        // the list and stub are invisible and only the loading view shows.
        stubVisible(false);
        loadingVisible(true);
        cargoCodesToSend = getArguments().getStringArrayList(CODES);
        // Skipping the request while a task is pending avoids sending it twice when the view is
        // recreated; the pending task still reports through the same callback.
        if (!searchCargoApiServiceTaskInterface.isServiceTaskInQueueOrWork()) {
            searchCargoApiServiceTaskInterface.getServiceTask().request(cargoCodesToSend);
        }
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CargosAdapter();
        // The adapter's position is passed along, but only the code is used to open the details.
        adapter.setListener((position, code) -> openCargoDetails(position, code));
        recyclerView.setAdapter(adapter);
    }

    private void initActionBar() {
        // activity is null after onDestroyView, so the bar setup is skipped then.
        if (activity != null) {
            activity.setMenuItemSelected(POSITION)
                    .hideMainMenu()
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .setActionBarTitle(R.string.search_cargo)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .showActionBar()
                    .setMainToolBar();
            // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
            // fragment.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                final List<BaseFragment> fragments = activity.getFragments();
                // The search screen is taken to sit one slot below the selected one, e.g. selected
                // position 4 looks at index 3; the size check guards the get.
                final int action = activity.getSelectedFragmentPosition() - 1;
                if (fragments != null && fragments.size() > action && fragments.get(action) instanceof FragmentSearchCargos) {
                    ((FragmentSearchCargos) fragments.get(action)).setNeedReload(true);
                }
                if (activity != null) {
                    activity.onBackPressed();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        activity = null;
        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @ServiceTaskId(uniqueId = "SearchCargosApiServiceTask")
    private final SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>> searchCargoApiServiceTaskInterface = new SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>>() {
        @Override
        public void onError(Bundle args, final String errorMessage) {
            showToast(errorMessage);
            timeTracker.resetTime();
            errorFinish();
        }

        @Override
        public void onComplete(Bundle extras, List<CargoDataModel> body) {
            // Asks the tracking screen to reload its saved codes, since this search may have
            // changed them.
            FragmentTracking.requestReloadSavedCargoCodes(activity);
            apiFailSnackBarController.dismiss();
            // Only a size mismatch triggers the check: sent [A, B, C] with results for A and C
            // gives 2 vs 3, so " B" is shown; three results with other codes pass unchecked.
            if (body.size() != cargoCodesToSend.size()) {
                String invalidCodes = getInvalidCargoCodes(body);
                if (!invalidCodes.isEmpty()) {
                    showToast(R.string.seacrh_cargos_not_found, invalidCodes);
                }
            }
            // Logging runs before populate because populate clears body; the timer event is sent
            // last.
            AmplitudeHelper.logCargos(FragmentSearchCargosResult.this.activity, body);
            populate(body);
            timeTracker.sendCargoSearchEvent(activity);
        }

        @Override
        public void onError(final Throwable throwable) {
            // Unlike the message variant, this path shows no toast and does not reset the timer.
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            errorFinish();
        }

        @Override
        public void onProgress(final Bundle extras) {
            // The controller decides from the progress extras whether its snack bar is needed.
            apiFailSnackBarController.showIfNeed(extras);
        }
    };

    private void errorFinish() {
        // Marks the search screen to keep its state, the opposite of the home button, which sets
        // reload to true, then leaves this screen.
        final List<BaseFragment> fragments = activity.getFragments();
        final int action = activity.getSelectedFragmentPosition() - 1;
        if (fragments != null && fragments.size() > action && fragments.get(action) instanceof FragmentSearchCargos) {
            ((FragmentSearchCargos) fragments.get(action)).setNeedReload(false);
        }
        activity.back();
    }

    /**
     * This removes the found codes from cargoCodesToSend, so the field afterwards holds only the
     * missing codes. It returns an empty string when no code remains.
     * An empty list can happen when body has as many entries as were sent but with other codes, or
     * with duplicates.
     */
    private String getInvalidCargoCodes(List<CargoDataModel> body) {
        List<String> strings = new ArrayList<>();
        for (CargoDataModel cargoDataModel : body) {
            strings.add(cargoDataModel.getCargoModel().getCode());
        }
        cargoCodesToSend.removeAll(strings);
        if (cargoCodesToSend.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Output starts with a space so it reads after the message text, e.g. remaining [B, D]
        // gives " B, D".
        sb.append(" ").append(cargoCodesToSend.get(0));
        if (cargoCodesToSend.size() > 1) {
            for (int i = 1; i < cargoCodesToSend.size(); i++) {
                sb.append(", ").append(cargoCodesToSend.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * Shows the stub when the result is null or empty or the adapter is gone. The loading view
     * is hidden in that case too.
     */
    public void populate(List<CargoDataModel> result) {
        if (adapter != null && result != null && result.size() > 0) {
            // The list is filled only when the adapter still exists, so a result arriving after
            // onDestroyView falls to the stub branch.
            adapter.setModelsFirstPage(result, false, "");
            stubVisible(false);
            loadingVisible(false);
        } else {
            loadingVisible(false);
            stubVisible(true);
        }
        // Clears the caller's list after handing it to the adapter, so callers must finish with it
        // before calling populate.
        if(result != null)
            result.clear();

    }

    /**
     * Shares the list's visibility with stubVisible; the last of the two calls sets it.
     */
    private void loadingVisible(final boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    private void stubVisible(final boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.INVISIBLE);
            stub.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            stub.setVisibility(View.INVISIBLE);
        }
    }

    void openCargoDetails(final int position, String code) {
        // Opens the details screen for the tapped code with the host as the starting activity.
        CargoDetailsActivity.startActivityForResult(activity, code);
    }

}
