/*
 * Decides what a signed-in user's first tab shows. loadCargos zips three requests (active cargos,
 * archived cargos and orders), each reduced to "empty", and the result is true only when all three
 * are empty. When empty, this screen stays with its buttons to track a cargo or to start a price
 * calculation; otherwise MainActivity swaps in FragmentMyCargosActiveArchive. The needRequest flag
 * controls whether the check runs on view creation and on return from the back stack, and
 * loadCargos resets it so a check runs once per request. Errors show a dialog whose retry runs the
 * check again.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.FragmentSearchCargos;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.request.CargoListRequest;
import ru.qualalio.android.network.model.response.CargoListResponse;
import ru.qualalio.android.network.model2.request.GetOrderRequest;
import ru.qualalio.android.network.model2.response.OrderListResponse;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * First tab of a signed-in user. Looks for the user's cargos and orders: with any it gives its
 * place to the cargo list, without them it offers to track a cargo or to create a request.
 */
public class FragmentSearch extends BaseFragment {

    public static final String TAG = FragmentSearch.class.getSimpleName();
    /**
     * Argument key for whether the check runs when the view is created; newInstance() sets it to
     * true.
     */
    private static final String NEED_REQUEST = "NEED_REQUEST";
    private static final String SCREEN_NAME = "Поиск грузов";
    private static final String FIREBASE_SCREEN_NAME = "search";
    /**
     * Index of the main menu item marked as selected while this screen shows.
     */
    private static final int POSITION = 0;

    private MainActivity activity;
    private DialogServerLoadError dialogServerLoadError;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private View loading;
    private View content;
    private boolean needRequest;

    public static FragmentSearch newInstance() {
        return newInstance(true);
    }

    public static FragmentSearch newInstance(boolean needRequest) {
        Bundle args = new Bundle();
        args.putBoolean(NEED_REQUEST, needRequest);
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean hasNoCargos(CargoListResponse response) {
        // A null list and an empty list both count as no cargos.
        return response.getCargos() == null || response.getCargos().isEmpty();
    }

    public static boolean hasNoCargosArchive(CargoListResponse response) {
        return response.getCargos() == null || response.getCargos().isEmpty();
    }

    public static boolean hasNoOrders(OrderListResponse response) {
        // A null list and an empty list both count as no orders.
        return response.getOrders() == null || response.getOrders().isEmpty();
    }

    public static void onSearchError(FragmentSearch fragment, Throwable throwable) {
        // The loader is hidden before the error dialog appears.
        fragment.loadingVisible(false);
        fragment.screenEventTracker.sendScreenErrorEvent(fragment.getContext(), SCREEN_NAME);
        fragment.dialogServerLoadError.show(throwable);
    }

    /**
     * The next time this screen shows, it looks for the user's cargos again.
     */
    public void setNeedRequest(boolean needRequest) {
        // onViewCreated replaces this value from the arguments, so it matters on a return from the
        // back stack.
        this.needRequest = needRequest;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity. The dialog's retry runs the check again and its cancel
        // goes back.
        activity = (MainActivity) context;
        dialogServerLoadError = DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                () -> loadCargos(), activity::onBackPressed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        loading = view.findViewById(R.id.loading);
        content = view.findViewById(R.id.content);
        view.findViewById(R.id.trackCargo).setOnClickListener(v -> activity.addFragment(FragmentSearchCargos.newInstance()));
        view.findViewById(R.id.createOrder).setOnClickListener(v -> activity.startPriceCalculationActivity());

        // Missing arguments or a missing key both mean the check runs.
        needRequest = getArguments() == null || getArguments().getBoolean(NEED_REQUEST, true);
        if (needRequest) {
            loadCargos();
        } else {
            // Without a check the content is shown at once.
            loadingVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing drops a pending check, so its result never arrives after the view is gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
        if (needRequest) {
            loadCargos();
        }
    }

    @Override
    public void onAuthComplete() {
        // After sign-in the user's data may differ, so the check runs again.
        loadCargos();
    }

    /**
     * One cargo of the active list, the archive and the orders each are enough to tell whether
     * the user has anything to list.
     */
    public void loadCargos() {
        // Reset first, so a later return from the back stack does not repeat the check unless
        // setNeedRequest(true) is called in between.
        needRequest = false;
        loadingVisible(true);
        // The cargo requests cover the span from five years ago up to today.
        String dateFrom = DateHelper.getFiveYearsAgoFormatedDate();
        String dateTo = DateHelper.getCurrentFormatedDate();
        // The two cargo requests differ only in their last flag, FALSE here and TRUE for the
        // archive.
        Single<Boolean> noCargos = NetworkService.with(activity).api()
                .getCargoListByTimeInterval2(new CargoListRequest(dateFrom, dateTo, 1, 1, null, null, null, Boolean.FALSE))
                .map(FragmentSearch::hasNoCargos);
        Single<Boolean> noArchive = NetworkService.with(activity).api()
                .getCargoListByTimeInterval2(new CargoListRequest(dateFrom, dateTo, 1, 1, null, null, null, Boolean.TRUE))
                .map(FragmentSearch::hasNoCargosArchive);
        Single<Boolean> noOrders = NetworkServiceV2_1.with(activity, FIREBASE_SCREEN_NAME).api()
                .getOrderList(new GetOrderRequest(""))
                .map(FragmentSearch::hasNoOrders);
        // If any request fails, the zip fails and onSearchError runs. For example, no cargos, no
        // archive and one order give true && true && false, which is false, so the cargo list is
        // swapped in.
        compositeDisposable.add(Single.zip(noCargos, noArchive, noOrders, (cargos, archive, orders) -> cargos && archive && orders)
                .compose(RxUtils.ui())
                .subscribe(this::onCargosChecked, throwable -> onSearchError(this, throwable)));
    }

    private void onCargosChecked(boolean isEmpty) {
        // Nothing happens if the fragment has no activity when the result arrives.
        if (activity == null) {
            return;
        }
        if (isEmpty) {
            loadingVisible(false);
        } else {
            activity.swapMainFragment(FragmentMyCargosActiveArchive.newInstance());
        }
    }

    private void initActionBar() {
        if (activity != null) {
            activity.showMainMenu()
                    .setMenuItemSelected(POSITION)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .hideActionBar();
            setHasOptionsMenu(false);
        }
    }

    private void loadingVisible(boolean visible) {
        // Both views are looked up together in onViewCreated; before that this does nothing. While
        // loading, the content is INVISIBLE rather than GONE, so its space stays reserved.
        if (loading != null) {
            loading.setVisibility(visible ? View.VISIBLE : View.GONE);
            content.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
