/*
 * Shows one paged list of cargos, active or archive depending on the CargoOrderPageListType passed
 * through newInstance. The list is loaded from the network one page at a time, within a date range
 * and the saved filters. onViewCreated builds the adapter and scroll listener and then calls
 * loadPage. Each response goes through loadPageSuccess and populate into the adapter. The fields
 * isLoading, needLoadMore, fromSearch and requestedSize are shared by loadPage, the scroll
 * listener, pull-to-refresh and loadPageSuccess, and decide whether another page is fetched.
 * Tapping a row opens the cargo; its menu first fetches the cargo's OCR and then offers deletion.
 */
package ru.qualalio.android.fragment.main.cargos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.MyCargosAdapter;
import ru.qualalio.android.adapter.recyclerview.PaginationScrollListener;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.databinding.PageShipmentListBinding;
import ru.qualalio.android.db.models.MyCargoModel;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RefreshableSwipeRefreshLayout;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.listeners.MainBottomMenuDialogInterface;
import ru.qualalio.android.listeners.OpenCargoInterface;
import ru.qualalio.android.network.model.request.CargoListRequest;
import ru.qualalio.android.network.model.request.DeleteTrackedCargoRequest;
import ru.qualalio.android.network.model.response.CargoListResponseData;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

public class CargoActiveArchiveListFragment extends BaseFragment {

    /**
     * Number of rows per network page. It is also the minimum row count before scrolling loads
     * more while filters are active.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Set by the scroll listener before it asks for a page, and cleared in populate or in the load
     * error handler. isLoading() returns it, so only one scroll-triggered request runs at a time.
     */
    private boolean isLoading = false;

    /**
     * Remembers whether the current request reloads page 1 for a search. It is passed on to
     * setModels and reset to false once a page arrives.
     */
    private boolean fromSearch = false;

    public static final String NEED_SIGN = "Требует подписания";
    public static final String CARGO_PROCESS = "Обрабатывается";
    public static final String CARGO_ACCEPT = "Принят";

    /**
     * False after a short page, which marks the end of the list. loadPage then does nothing unless
     * called with fromSearch true; refresh, reload, clear and initSwipeRefreshLayout set it back
     * to true.
     */
    private boolean needLoadMore = true;

    /**
     * Page size of the last successful request, compared in loadPageSuccess with the number of
     * rows returned.
     */
    private int requestedSize = PAGE_SIZE;

    public PageShipmentListBinding binding;
    public RecyclerView list;
    private PaginationScrollListener scrollListener;
    private Listener listener;
    public LoadingWheel loadingWheel;
    private FiltersData filtersData;
    private CargoOrderPageListType pageType;

    private OpenCargoInterface openCargoInterface;

    private boolean isFirstComeIn = true;

    private MyCargosAdapter myCargosAdapter;

    /**
     * Public and only cleared in onDestroy; nothing in this class adds to it.
     */
    public CompositeDisposable openMapDisposable = new CompositeDisposable();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Supplied by the dialog through disposableCreated. It stays null until a menu dialog has been
     * shown, hence the null checks before clearing.
     */
    private CompositeDisposable dialogDisposable;

    /**
     * Set when checkShowNoItems runs before the adapter and views exist, so onViewCreated repeats
     * the check once they do.
     */
    private boolean checkShowNoItemsRequested;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment must implement Listener, or this cast throws. Without a parent
        // fragment, listener is null, and every call on it is guarded.
        listener = (Listener) getParentFragment();
        // The hosting activity must implement OpenCargoInterface; otherwise attaching throws
        // ClassCastException.
        openCargoInterface = (OpenCargoInterface) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (binding == null) {
            CrashHelper.recordException(new IllegalArgumentException("Experiment. binding in onActivityCreated of CargoActiveArchiveListFragment is null!"));
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.page_shipment_list, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        openMapDisposable.clear();
        compositeDisposable.clear();
        if (dialogDisposable != null) {
            dialogDisposable.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key is the enum class name, matching what newInstance stores.
        if (getArguments() != null) {
            pageType = (CargoOrderPageListType) getArguments().getSerializable(CargoOrderPageListType.class.getName());
        }
        // Without a page type nothing is set up or loaded, and the view stays empty.
        if (pageType != null) {
            filtersData = FiltersData.create(getContext());

            if (binding != null && binding.pageShipmentListStubTv != null) {
                binding.pageShipmentListStubTv.setVisibility(View.GONE);
            }

            // The adapter is tied to the RecyclerView passed to it, so it is built again for each
            // new view.
            initRecyclerView();

            // Replays a checkShowNoItems call that came in before the view existed.
            if (checkShowNoItemsRequested) {
                checkShowNoItemsRequested = false;
                checkShowNoItems();
            }
            loadPage(fromSearch);
        }
    }

    private void initRecyclerView() {
        if (binding == null) {
            CrashHelper.recordException(new IllegalArgumentException("Experiment. binding in onActivityCreated of CargoActiveArchiveListFragment is null!"));
        }
        if (binding != null && binding.pageShipmentListRv != null) {
            initSwipeRefreshLayout();

            binding.pageShipmentListRv.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.pageShipmentListRv.setLayoutManager(layoutManager);

            myCargosAdapter = new MyCargosAdapter(binding.pageShipmentListRv);
            myCargosAdapter.setListener(new MyCargosAdapter.Listener() {
                @Override
                public void onClick(int position, MyCargoModel model) {
                    openCargoInterface.openCargo(model.getCode());
                }

                @Override
                public void onClickMenu(int position, MyCargoModel model) {
                    showDialog(position, model);
                }
            });
            binding.pageShipmentListRv.setAdapter(myCargosAdapter);
            binding.pageShipmentListRv.setItemViewCacheSize(4);

            // Runs when scrolling nears the end of the list. With filters active, more is
            // requested only once at least PAGE_SIZE rows are shown; for example, 12 filtered rows
            // are taken as the whole result and no second page is asked for.
            scrollListener = new PaginationScrollListener() {
                @Override
                public void loadMoreItems() {
                    if (!isLoading()) {
                        isLoading = true;
                        if (filtersData.filteringEnabled()) {
                            if (myCargosAdapter.getItemCount() >= PAGE_SIZE) {
                                loadPage(fromSearch);
                            }
                        }
                        else {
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
                    myCargosAdapter.removeLoadingFooter();
                }
            };
            binding.pageShipmentListRv.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Called again from reload, so it also resets needLoadMore and replaces the refresh listener
     * on the same layout.
     */
    private void initSwipeRefreshLayout() {
        needLoadMore = true;
        if (binding != null && binding.swipeRefreshLayout != null && getContext() != null) {
            binding.swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
            // A pull empties the adapter and resets the scroll listener before loading, so the
            // item count is 0 and loadPage asks for page 1.
            binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                binding.swipeRefreshLayout.setRefreshing(true);
                needLoadMore = true;
                myCargosAdapter.clear();

                resetInfiniteScrollState();

                loadPage(false);
            });
        }
    }

    /**
     * Fetches the full OCR for the row's code through the v2.1 API and unwraps it from the
     * response, for the row menu dialog.
     */
    private Single<OCR> loadCargo(MyCargoModel model) {
        return NetworkServiceV2_1.with(getActivity()).api().getOCRByCargoIndex(new OCRGetRequest(model.getCode()))
                .compose(RxUtils.ui())
                .map(response -> response.getOcr());
    }

    /**
     * Use this factory so that onViewCreated finds the page type under the key it reads.
     */
    public static CargoActiveArchiveListFragment newInstance(CargoOrderPageListType pageType) {
        final CargoActiveArchiveListFragment page = new CargoActiveArchiveListFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable(CargoOrderPageListType.class.getName(), pageType);
        page.setArguments(arguments);

        return page;
    }

    /**
     * Copies the list fields into the model. An exception here is only printed, so a partly filled
     * model is still returned and shown.
     */
    private MyCargoModel responseToCargoModel(CargoListResponseData responseData) {
        MyCargoModel model = new MyCargoModel();
        try {
            model.setCode(responseData.getCode());
            model.setCargoStatus(responseData.getCargoStatus());
            model.setSenderTitle(responseData.getSenderTitle());
            model.setSenderCity(responseData.getSenderCity());
            model.setReceiverTitle(responseData.getReceiverTitle());
            model.setReceiverCity(responseData.getReceiverCity());
            model.setCargoStatus(responseData.getCargoStatus());
            model.setTracked(responseData.getIsTracked());
            model.setClientActions(responseData.getClientActions());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private List<MyCargoModel> convertResponse(List<CargoListResponseData> response) {
        List<MyCargoModel> result = new ArrayList<>();
        for (CargoListResponseData responseData : response) {
            result.add(responseToCargoModel(responseData));
        }
        return result;
    }

    /**
     * Deletes tracking for the cargo and, on success, removes the row at the position captured
     * when the menu opened. The loading wheel is dismissed on both the success and the error path.
     */
    private void deleteCargo(int position, String code) {
        loadingWheel.show();
        compositeDisposable.add(NetworkService.with(getContext()).api().deleteTrackedCargo(new DeleteTrackedCargoRequest(code))
                .compose(RxUtils.ui())
                .subscribe(responseData -> {
                    if (responseData.getSuccess()) {
                        myCargosAdapter.removeItem(position);
                        // Deleting the last row switches the view to the empty-list stub.
                        if (myCargosAdapter.getItemCount() == 0) {
                            checkShowNoItems();
                        }
                        if (listener != null) {
                            listener.onItemDeleted();
                        }
                    }
                    else {
                        showToast(R.string.error_delete_tracked);
                    }
                    loadingWheel.dismiss();
                }, throwable -> {
                    loadingWheel.dismiss();
                    showToast(R.string.error_delete_tracked);
                }));
    }

    /**
     * Sends the list-size analytics event at most once per fragment instance, and only for the
     * active list.
     */
    private void sendFirebaseDataEventIfNeed(int size) {
        if (isFirstComeIn && pageType.equals(CargoOrderPageListType.CARGO_ACTIVE)) {
            isFirstComeIn = false;
            final Map<String, Integer> args = new HashMap<>();
            args.put(FirebaseEventDataKeys.COUNT.getEventDataName(), size);
            FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CARGOS_LIST.getEventName(), args);
        }
    }

    /**
     * Ends a load round. It clears isLoading and the footer before handing the rows to the
     * adapter, then refreshes the empty-state stub.
     */
    public void populate(List<MyCargoModel> items) {
        isLoading = false;
        if (scrollListener != null) {
            scrollListener.removeLoading();
        }

        if (myCargosAdapter != null) {
            sendFirebaseDataEventIfNeed(items.size());
            myCargosAdapter.setModels(items, fromSearch);
        }

        checkShowNoItems();
    }

    /**
     * Shows the progress bar while the OCR loads. The menu dialog opens only after the OCR
     * arrives; on failure, a toast naming the cargo code is shown instead.
     */
    private void showDialog(int position, MyCargoModel model) {
        binding.progress.setVisibility(View.VISIBLE);
        compositeDisposable.add(loadCargo(model).subscribe(ocr -> {
            binding.progress.setVisibility(View.GONE);
            showMainBottomMenuDialog(position, model, ocr);
        }, throwable -> {
            binding.progress.setVisibility(View.GONE);
            showToast(R.string.internet_fail, model.getCode());
        }));
    }

    /**
     * The dialog drives the shared progress bar through the callbacks and hands back its own
     * disposables so that this fragment can clear them.
     */
    public void showMainBottomMenuDialog(final int position, final MyCargoModel model, final OCR ocr) {
        MainBottomMenuDialog dialog = new MainBottomMenuDialog(getActivity(), ocr, model.isTracked(), new MainBottomMenuDialogInterface() {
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
                // Deletion uses the cargo index from the fetched OCR rather than the list model's
                // code.
                deleteCargo(position, ocr.getCargo().getIndex());
            }

            @Override
            public String getScreenName() {
                return getFireBaseScreenName();
            }

            @Override
            public void disposableCreated(CompositeDisposable disposable) {
                dialogDisposable = disposable;
            }
        });
        dialog.show();
    }

    /**
     * Shows the list when the adapter has models, and the stub text otherwise. When the adapter or
     * views are missing, the check is deferred through checkShowNoItemsRequested.
     */
    public void checkShowNoItems() {
        if (myCargosAdapter != null && binding != null && binding.pageShipmentListStubTv != null && binding.swipeRefreshLayout != null) {
            if (myCargosAdapter.getModels() != null && myCargosAdapter.getModels().size() > 0) {
                binding.pageShipmentListStubTv.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            else {
                binding.pageShipmentListStubTv.setVisibility(View.VISIBLE);

                final boolean hasFilters = FiltersData.create(getContext()).filteringEnabled();

                // Priority order: active filters give "not found", then an archive page gives
                // "archive is empty", and otherwise the generic no-cargoes text is shown.
                binding.pageShipmentListStubTv.setText(hasFilters
                        ? R.string.message_cargos_not_found
                        : pageType == CargoOrderPageListType.CARGO_ARCHIVE
                        ? R.string.archive_is_empty
                        : R.string.no_cargoes);
            }
        }
        else {
            checkShowNoItemsRequested = true;
        }
    }

    /**
     * Cancels pending requests and dialog work and empties the adapter. needLoadMore is set to
     * true, so the next loadPage call fetches again.
     */
    public void clear() {
        needLoadMore = true;
        // compositeDisposable is cleared here and in onDestroy.
        compositeDisposable.clear();
        if (dialogDisposable != null) {
            dialogDisposable.clear();
        }

        if (myCargosAdapter != null) {
            myCargosAdapter.clear();
        }
    }

    /**
     * Builds one page request from the adapter's row count and the saved filters, and adds the
     * result through loadPageSuccess. It does nothing before the adapter exists, or after the end
     * of the list unless fromSearch is true.
     */
    public void loadPage(boolean fromSearch) {
        if (needLoadMore || fromSearch) {
            this.fromSearch = fromSearch;
            if (myCargosAdapter != null) {
                myCargosAdapter.addLoadingFooter();

                final int currentCount = myCargosAdapter.getItemCount();

                // The refresh spinner is shown only for a first page or a search reload; later
                // pages rely on the loading footer alone.
                if (currentCount == 0 || fromSearch) {
                    if (binding != null) {
                        final RefreshableSwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                }

                final int page, size;

                // A search reloads from page 1 with at least as many rows as are already shown, so
                // one request replaces them all; 45 shown rows give size 45, and 10 rows give size
                // 30.
                if (fromSearch) {
                    page = 1;
                    size = Math.max(currentCount, PAGE_SIZE);
                }
                else {
                    // Pages are 1-based and derived from the rows already loaded: 0 rows give page
                    // 1, and 60 rows give page 3.
                    page = currentCount / PAGE_SIZE + 1;
                    size = PAGE_SIZE;
                }

                final String stringTimeFrom = DateHelper.getFiveYearsAgoFormatedDate();
                final String stringTimeTo = DateHelper.getCurrentFormatedDate();
                final int posOfT = stringTimeFrom.indexOf('T') + 1; // добавляем единицу, чтобы скопировать и букву T
                // posOfT comes from the default start string and is reused for every other date
                // string, so all of them must have the T at the same index. If there is no T,
                // indexOf returns -1 and only the time part is kept.
                String dateFrom = stringTimeFrom.substring(0, posOfT).concat("00:00:00");
                String dateTo = stringTimeTo.substring(0, posOfT).concat("23:59:59");
                String senderCity = null;
                String receiverCity = null;

                Long stage = null;

                final FiltersData currentFilters = FiltersData.create(getContext());
                if (currentFilters.filteringEnabled()) {
                    String mDateFrom = DateHelper.getFormatedDateForFilters(currentFilters.getDateSending());
                    String mDateTo = DateHelper.getFormatedDateForFilters(currentFilters.getDateReceiving());

                    senderCity = currentFilters.getCitySender();
                    receiverCity = currentFilters.getCityReceiver();

                    stage = currentFilters.getStatus();

                    // If only one filter date is set, the missing end is taken from that same day.
                    // A lone receiving date therefore gives a range from 00:00:00 to 23:59:59 of
                    // that day.
                    if (mDateFrom == null && mDateTo != null) {
                        mDateFrom = mDateTo.substring(0, posOfT).concat("00:00:00");
                    }
                    if (mDateTo == null && mDateFrom != null) {
                        mDateTo = mDateFrom.substring(0, posOfT).concat("23:59:59");
                    }
                    // Filter dates replace the default range only where they are set; otherwise
                    // the span from the five-years-ago date to today remains.
                    dateFrom = mDateFrom != null ? mDateFrom : dateFrom;
                    dateTo = mDateTo != null ? mDateTo : dateTo;
                }

                // The response conversion runs upstream of observeOn, so it runs on the
                // subscribing io thread. The subscribe callbacks run on the main thread.
                compositeDisposable.add((NetworkService.with(getContext()).api().getCargoListByTimeInterval2(new CargoListRequest(
                        dateFrom, dateTo, size, page, senderCity, receiverCity, stage, pageType == CargoOrderPageListType.CARGO_ARCHIVE)))
                        .map(listResponse -> convertResponse(listResponse.getCargos()))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(myCargoModels -> {
                            // requestedSize must be stored before loadPageSuccess, which compares
                            // against it.
                            requestedSize = size;
                            loadPageSuccess(page, myCargoModels);
                        }, throwable -> {
                            // On failure, the loading flag, footer and spinner are reset so that a
                            // later scroll or refresh can retry, and the error goes to the parent.
                            isLoading = false;
                            if (scrollListener != null) {
                                scrollListener.removeLoading();
                            }
                            if (binding != null && binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            if (listener != null) {
                                listener.errorOnLoad(throwable);
                            }
                        }));
            }
        }
    }

    /**
     * Also callable from outside with ready models. It then compares against the requestedSize of
     * the last network request; for example, 12 rows after a 30-row request set needLoadMore to
     * false.
     */
    public void loadPageSuccess(int page, List<MyCargoModel> myCargoModels) {
                            if (binding != null && binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            populate(myCargoModels);
                            // A page shorter than the size requested is taken as the end of the list, so
                            // later scrolls stop requesting more until needLoadMore is set again
                            // by a refresh, reload or clear.
                            needLoadMore = myCargoModels.size() == requestedSize;
                            if (listener != null) {
                                // Reports the total row count now in the adapter, not just the
                                // size of this page.
                                listener.onPageLoad(pageType, myCargosAdapter.getModels().size(), page);
                            }
                            this.fromSearch = false;
    }

    /**
     * Clears the rows and loads page 1 again. The scroll listener is not reset here, unlike on
     * pull-to-refresh.
     */
    public void reload() {
        initSwipeRefreshLayout();
        if (binding != null && binding.pageShipmentListStubTv != null) {
            binding.pageShipmentListStubTv.setVisibility(View.GONE);
        }
        if (myCargosAdapter != null) {
            myCargosAdapter.clear();
            loadPage(false);
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return FirebaseCustomEventsConstants.CARGOS_LIST.getEventName();
    }

    /**
     * Implemented by the parent fragment; its page-load, error and deletion callbacks run on the
     * main thread.
     */
    public interface Listener {
        void onPageLoad(CargoOrderPageListType pageType, int countReceivedItems, int pageNumber);

        void errorOnLoad(Throwable throwable);

        void onItemDeleted();
    }

    public MyCargosAdapter getMyCargosAdapter() {
        return myCargosAdapter;
    }

    /**
     * Valid only after initRecyclerView has created the scroll listener.
     */
    public void resetInfiniteScrollState() {
        scrollListener.reset();
    }
}
