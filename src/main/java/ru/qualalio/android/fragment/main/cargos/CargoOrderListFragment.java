/*
 * Shows a paged, swipe-to-refresh list of cargo records in a RecyclerView. Records come from the
 * v2.1 order list endpoint, each order is flattened into its OCR entries, and the result goes to
 * MyCargosRequestsAdapter. Loading starts in onViewCreated, continues from the pagination scroll
 * listener, and restarts on swipe, reload or search, while the shared flags isLoading,
 * needLoadMore and fromSearch decide whether another request goes out. Tapping an item's menu
 * first fetches the full cargo, then opens a bottom menu dialog whose delete action calls the
 * tracked-cargo delete endpoint and removes the row. Subscriptions are held in compositeDisposable
 * and cleared in clear and onDestroy.
 */
package ru.qualalio.android.fragment.main.cargos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.AttachmentJsonAdapter;

import java.util.HashMap;
import java.util.List;


import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.MyCargosRequestsAdapter;
import ru.qualalio.android.adapter.recyclerview.PaginationScrollListener;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.databinding.PageShipmentListBinding;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.listeners.MainBottomMenuDialogInterface;
import ru.qualalio.android.listeners.OpenCargoInterface;
import ru.qualalio.android.network.model.request.DeleteTrackedCargoRequest;
import ru.qualalio.android.network.model.response.DeleteTrackedCargoResponse;
import ru.qualalio.android.network.model2.request.GetOrderRequest;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.Order;
import ru.qualalio.android.network.model2.response.OrderListResponse;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

public class CargoOrderListFragment extends BaseFragment {

    /**
     * Argument key for the flag that picks the requests page (true) or the orders page (false);
     * onViewCreated reads it back.
     */
    private static final String IS_CARGOS_REQS = "is_cargos_reqs";

    public PageShipmentListBinding binding;

    private MainActivity activity;
    private PaginationScrollListener scrollListener;
    private FiltersData filtersData;

    public MyCargosRequestsAdapter adapter;
    /**
     * Set when the scroll listener starts a load and reset in populate or handleLoadTabsError, so
     * scrolling cannot trigger a second page request while one is running.
     */
    private boolean isLoading = false;
    private boolean fromSearch = false;
    /**
     * Stays true until a response returns fewer than pageSize items; after that loadPage does
     * nothing unless the call comes from search or something resets this flag.
     */
    private boolean needLoadMore = true;
    private boolean isCargosRequests;
    /**
     * Lets the requests-list analytics event go out only once per fragment instance.
     */
    private boolean isFirstComeIn = true;
    /**
     * Size of a full page; comparing a response's size with it decides whether more pages remain.
     */
    private final int pageSize = 30;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Disposables owned by the bottom menu dialog, handed over through disposableCreated so they
     * are cleared together with this fragment's own.
     */
    private CompositeDisposable dialogDisposable;
    private Listener listener;
    public LoadingWheel loadingWheel;
    /**
     * Records that checkShowNoItems ran before the adapter or stub view existed, so onViewCreated
     * can replay it once the binding is ready.
     */
    private boolean checkShowNoItemsRequested;
    private OpenCargoInterface openCargoInterface;

    /**
     * @param isCargosRequests при [true] - открываем страничку с заявками на перевоз (+ нужно отобразить кнопку для создания заявки)
     *                         иначе отображаем страничку с заказами
     * @return результирующий фрагмент
     */
    public static CargoOrderListFragment newInstance(boolean isCargosRequests) {

        CargoOrderListFragment cargoOrderListFragment = new CargoOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_CARGOS_REQS, isCargosRequests);
        cargoOrderListFragment.setArguments(bundle);
        return cargoOrderListFragment;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener and disposing both subscription sets keeps pending responses from
        // touching views or the parent after destruction.
        super.onDestroy();
        listener = null;
        compositeDisposable.clear();
        if (dialogDisposable != null) {
            dialogDisposable.clear();
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // These casts throw ClassCastException if the activity is not a MainActivity and
        // OpenCargoInterface, or if the parent fragment is not a Listener. A null parent gives a
        // null listener, which the load callbacks check for.
        activity = (MainActivity) context;
        listener = (Listener) getParentFragment();
        openCargoInterface = (OpenCargoInterface) context;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The adapter is built in onCreate rather than onCreateView, so it and its models survive
        // view recreation. Item taps open the cargo by its index, and menu taps load the cargo
        // before showing the dialog.
        adapter = new MyCargosRequestsAdapter().setListener(new MyCargosRequestsAdapter.Listener() {
            @Override
            public void onClick(OCR cargo) {

                openCargoInterface.openCargo(cargo.getCargo().getIndex());
            }

            @Override
            public void onClickMenu(final int position, final OCR ocr) {

                showDialog(position, ocr.getCargo().getIndex());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.page_shipment_list, container, false, null);

        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page type is read before the first load because checkShowNoItems and
        // sendFirebaseDataEventIfNeed both branch on it.
        isCargosRequests = getArguments().getBoolean(IS_CARGOS_REQS);
        filtersData = FiltersData.create(getContext());
        binding.pageShipmentListStubTv.setVisibility(View.GONE);

        initRecyclerView();
        if (checkShowNoItemsRequested) {
            checkShowNoItemsRequested = false;
            checkShowNoItems();
        }
        // Passes the stored fromSearch value, which handleLoadedPage resets to false after each
        // successful load.
        loadPage(fromSearch);

        binding.pageShipmentListCreateOrder.setOnClickListener(this::openPriceCalculator);
    }

    private void initRecyclerView() {

        initSwipeRefreshLayout();
        binding.pageShipmentListRv.setHasFixedSize(true);
        LinearLayoutManager counterActivityLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.pageShipmentListRv.setLayoutManager(counterActivityLayoutManager);
        binding.pageShipmentListRv.setAdapter(adapter);
        binding.pageShipmentListRv.setItemViewCacheSize(4);

        scrollListener = new PaginationScrollListener() {

            @Override
            public void loadMoreItems() {

                // The isLoading guard stops repeated scroll callbacks from firing overlapping
                // requests. With filtering enabled, another page is requested only when the
                // adapter already holds at least pageSize (30) items, so 12 filtered items never
                // trigger a further load.
                if (!isLoading()) {

                    isLoading = true;
                    if (filtersData.filteringEnabled()) {

                        if (adapter.getItemCount() >= pageSize) {
                            loadPage(fromSearch);
                        }
                    } else {
                        loadPage(fromSearch);
                    }
                }
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void removeLoading() {
                adapter.removeLoadingFooter();
            }
        };
        binding.pageShipmentListRv.addOnScrollListener(scrollListener);
    }

    private void initSwipeRefreshLayout() {

        // Resetting needLoadMore lets the next loadPage call go ahead even after an earlier short
        // page ended pagination.
        needLoadMore = true;
        binding.swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshFromSwipe);
    }

    public void checkShowNoItems() {

        // If the adapter or stub view is missing, the check is deferred through
        // checkShowNoItemsRequested and replayed in onViewCreated.
        if (adapter != null && binding.pageShipmentListStubTv != null) {

            if (adapter.getModels() != null && adapter.getModels().size() > 0) { // есть заказы?

                binding.pageShipmentListStubTv.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                binding.pageShipmentListCreateOrder.setVisibility(View.GONE);
            } else {

                binding.pageShipmentListStubTv.setVisibility(View.VISIBLE);
                // The filtering state only chooses the message text; whether the create-order
                // button shows depends only on the page type. For example, with filters off on the
                // requests page the text is cargos_req_is_empty and the button is visible.
                boolean needShowCreateOrderButton = FiltersData.create(activity).filteringEnabled();
                int textId = needShowCreateOrderButton ? R.string.message_cargos_not_found : (isCargosRequests ? R.string.cargos_req_is_empty : R.string.no_cargoes);
                binding.pageShipmentListStubTv.setText(textId);

                if (isCargosRequests) {
                    binding.pageShipmentListCreateOrder.setVisibility(View.VISIBLE);
                } else {
                    binding.pageShipmentListCreateOrder.setVisibility(View.GONE);
                }
            }
        } else {
            checkShowNoItemsRequested = true;
        }
    }

    public void clear() {

        // Cancels pending requests and dialog subscriptions along with emptying the list, and sets
        // needLoadMore so the next loadPage call fetches again.
        needLoadMore = true;
        compositeDisposable.clear();
        if (dialogDisposable != null) {
            dialogDisposable.clear();
        }
        if (adapter != null) {
            adapter.clear();
        }
    }

    public void loadPage(boolean fromSearch) {

        // A call is ignored once pagination has ended unless it comes from search, and also while
        // the adapter does not exist.
        if (needLoadMore || fromSearch) {

            this.fromSearch = fromSearch;
            if (adapter != null) {

                // The loading footer is added for every request, but the pull-to-refresh spinner
                // appears only on a first load into an empty list or on a search.
                adapter.addLoadingFooter();
                if (adapter.getItemCount() == 0 || fromSearch) {
                    binding.swipeRefreshLayout.setRefreshing(true);
                }

                Single<OrderListResponse> orderList = NetworkServiceV2_1.with(getContext()).api().getOrderList(new GetOrderRequest(""));

                // Each Order in the response is mapped through the cast function to its list of
                // OCR entries. These are collected into one list and delivered on the main thread
                // to handleLoadedPage, while network work runs on the io scheduler, and errors go
                // to handleLoadTabsError.
                compositeDisposable.add(orderList.map((OrderListResponse response) -> response.orders).toObservable().flatMapIterable((List<Order> list) -> list).flatMapIterable((io.reactivex.functions.Function<Order, List<OCR>>) AttachmentJsonAdapter.KIND_7).toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(this::handleLoadedPage, this::handleLoadTabsError));
            }
        }
    }

    public void openPriceCalculator(View view) {
        activity.startPriceCalculationActivity();
    }

    public void resetInfiniteScrollState() {

        scrollListener.reset();
    }

    public void reload() {

        // Unlike refreshFromSwipe, this does not reset the scroll listener's state.
        initSwipeRefreshLayout();
        if (binding.pageShipmentListStubTv != null) {
            binding.pageShipmentListStubTv.setVisibility(View.GONE);
        }
        if (adapter != null) {

            adapter.clear();
            loadPage(false);
        }
    }

    private void refreshFromSwipe() {

        binding.swipeRefreshLayout.setRefreshing(true);
        needLoadMore = true;
        adapter.clear();
        resetInfiniteScrollState();
        loadPage(false);
    }

    /**
     * needLoadMore is true only for a full page: 30 items allows another load, while 29 or 0 ends
     * pagination until a refresh, reload or search. The listener is told ORDER_ACTIVE on both page
     * types.
     */
    private void handleLoadedPage(List<OCR> orders) throws Exception {
        binding.swipeRefreshLayout.setRefreshing(false);
        populate(orders);
        if (listener != null) {
            listener.pageLoadTabs(CargoOrderPageListType.ORDER_ACTIVE);
        }
        needLoadMore = orders.size() == pageSize;
        fromSearch = false;
    }

    /**
     * On failure the spinner and loading footer are removed and isLoading is reset so that
     * scrolling can retry; needLoadMore keeps its previous value.
     */
    private void handleLoadTabsError(Throwable t) throws Exception {
        binding.swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        if (scrollListener != null) {
            scrollListener.removeLoading();
        }
        if (listener != null) {
            listener.errorOnLoadTabs(t);
        }
    }

    /**
     * isLoading is reset and the footer removed before the models are set, and then the
     * empty-state view is updated from the new contents.
     */
    public void populate(List<OCR> models) {


        isLoading = false;
        if (scrollListener != null) {
            scrollListener.removeLoading();
        }

        if (adapter != null) {

            sendFirebaseDataEventIfNeed(models.size());
            adapter.setModels(models, fromSearch); // устанавливаем
        }
        checkShowNoItems();
    }

    private void sendFirebaseDataEventIfNeed(int count) {

        // Fires only on the requests page and only for the first populate after creation,
        // reporting the size of that first response.
        if (isCargosRequests && isFirstComeIn) {
            isFirstComeIn = false;

            HashMap<String, Object> params = new HashMap<>();
            params.put(FirebaseEventDataKeys.COUNT.getEventDataName(), count);
            FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.REQUESTS_LIST.getEventName(), params);
        }
    }

    // ------------------------------------------
    // работаем с диалогом
    //
    private void deleteCargo(int position, String cargoIndex) {

        // The loading wheel stays up until handleDeleteResponse or handleDeleteError dismisses it.
        loadingWheel.show();

        Single<DeleteTrackedCargoResponse> disposable = NetworkService.with(getContext()).api().deleteTrackedCargo(new DeleteTrackedCargoRequest(cargoIndex)).compose(RxUtils.ui());
        compositeDisposable.add(disposable.subscribe(response -> handleDeleteResponse(position, response), this::handleDeleteError));
    }

    public void handleDeleteResponse(int position, DeleteTrackedCargoResponse response) throws Exception {
        // The row is removed by the adapter position captured when the menu was opened, and the
        // empty-state view is rechecked only when the last item goes. A response whose success is
        // false shows the same toast as a network error.
        if (response.getSuccess()) {
            adapter.removeItem(position);

            if (adapter.getItemCount() == 0) {
                checkShowNoItems();
            }
        } else {
            showToast(R.string.error_delete_tracked);
        }

        loadingWheel.dismiss();
    }

    private void handleDeleteError(Throwable ignored) throws Exception {
        loadingWheel.dismiss();
        showToast(R.string.error_delete_tracked);
    }

    private Single<OCR> loadCargo(String cargoIndex) {
        // Fetches the full OCR for a cargo index from the v2.1 API, applies RxUtils.ui, and
        // unwraps the response's ocr field.
        return NetworkServiceV2_1.with(getActivity()).api().getOCRByCargoIndex(new OCRGetRequest(cargoIndex)).compose(RxUtils.ui()).map(response -> response.ocr);
    }

    /**
     * After a failed cargo load the progress bar is hidden and no dialog opens.
     */
    private void handleDialogError(Throwable ignored) throws Exception {
        binding.progress.setVisibility(View.GONE);
    }

    public void showMenuAfterLoad(int position, OCR cargo) throws Exception {
        binding.progress.setVisibility(View.GONE);

        showMainBottomMenuDialog(position, cargo);
    }

    private void showDialog(final int position, final String cargoIndex) {
        // The progress bar stays visible while the cargo loads, until showMenuAfterLoad or
        // handleDialogError hides it.
        binding.progress.setVisibility(View.VISIBLE);

        compositeDisposable.add(loadCargo(cargoIndex).subscribe(cargo -> showMenuAfterLoad(position, cargo), this::handleDialogError));
    }

    private void showMainBottomMenuDialog(final int position, final OCR cargo) {

        // The callbacks let the dialog drive this fragment's progress bar, delete the cargo
        // through deleteCargo with the captured position, and hand over its disposables.
        new MainBottomMenuDialog(activity, cargo, false, new MainBottomMenuDialogInterface() {

            @Override
            public void onStartLoad() {
                binding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishLoad() {
                binding.progress.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteClicked() {
                deleteCargo(position, cargo.getCargo().getIndex());
            }

            @Override
            public String getScreenName() {
                return getFireBaseScreenName();
            }

            @Override
            public void disposableCreated(CompositeDisposable disposable) {
                //при уничтожении фрагмента надо уничтожить диалог
                dialogDisposable = disposable;
            }
        }).show();
    }

    /**
     * Implemented by the parent fragment: pageLoadTabs is called after each successful load, and
     * errorOnLoadTabs with the failure.
     */
    public interface Listener {

        void pageLoadTabs(CargoOrderPageListType cargoOrderPageListType);

        void errorOnLoadTabs(Throwable t);
    }

    @Override
    public String getFireBaseScreenName() {
        return FirebaseCustomEventsConstants.CARGOS_LIST.getEventName();
    }
}
