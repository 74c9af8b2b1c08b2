/*
 * Shows a paged list of cargo deliveries by SMS power of attorney, either the active or the
 * archived ones depending on the type passed in the arguments, and lets the user revoke an entry
 * through a bottom-sheet menu. Each page request zips the delivery list call with a counterpart
 * lookup, and the result becomes adapter items that carry the matching counterpart. The scroll
 * listener, the swipe refresh and the event-bus handlers all share the paging state: current page,
 * whether more pages exist, and the loading flag. A refresh resets that state to page one. Filter
 * events from the shared bus restart loading with new filters, and a successful revoke publishes
 * an event that makes archive lists reload.
 */
package ru.qualalio.android.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.adapter.recyclerview.PaginationScrollListener
import ru.qualalio.android.data.OrderFiltersData
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.fragment.order.adapter.OrderItem
import ru.qualalio.android.fragment.order.adapter.OrdersAdapter
import ru.qualalio.android.fragment.order.adapter.OrdersType
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.RefreshableSwipeRefreshLayout
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.CargoDeliveryBySmsPoaUpdateRequest
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.request.RequestCargoDeliveryBySmsPoaListParamCreator
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaUpdateResponse
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.service.NetworkServiceV2_1
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class IssuanceOrdersListFragment : BaseFragment() {

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    /**
     * The first callback does nothing; the second opens the revoke menu for the tapped order's
     * uid.
     */
    private val ordersAdapter by lazy {
        OrdersAdapter({}, {
            showBottomDialog(it.uid)
        })
    }

    /**
     * Read lazily from the bundle set in newInstance, so the fragment must be created through that
     * factory; the non-null cast throws if the argument is absent.
     */
    private val ordersType by lazy {
        arguments?.getSerializable(ARG_ORDERS_TYPE) as OrdersType
    }

    /**
     * Kept so that opening a new menu dismisses the one already shown.
     */
    private var bottomSheetMenuDialog: bottomsheet.BottomSheetDialog? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * The same bus is both subscribed to here and published to after a revoke, so every list
     * instance hears the events.
     */
    private val ordersFilterEventBus = OrdersEventBus

    private var ordersIsLoading = false
    /**
     * Handle of the running page request, so a refresh can remove it from compositeDisposable,
     * which also disposes it.
     */
    private var ordersDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set to false once a page returns fewer than 30 items, and set back to true on refresh.
     */
    private var needLoadMore = true
    /**
     * One-based number of the next page to request; it is advanced only after a successful
     * response.
     */
    private var currentPage = 1
    private var paginationScrollListener: PaginationScrollListener? = null
    private var orderFiltersData = OrderFiltersData()
    /**
     * Cache of counterparts; while it is empty, each page load fetches them again.
     */
    private var counterParts = listOf<CounterPart>()

    /**
     * The stub text depends on whether filters are enabled, and the list is hidden whenever the
     * stub is shown.
     */
    private fun changeVisibilityEmptyOrdersStub(needShow: Boolean) {
        val stubString =
            if (orderFiltersData.filteringEnabled()) getString(R.string.orders_filter_not_found) else getString(
                R.string.orders_not_found
            )
        if (needShow) {
            requireView().findViewById<TextView>(R.id.tvIssuanceOrdersListStub).text = stubString
            requireView().findViewById<TextView>(R.id.tvIssuanceOrdersListStub).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvIssuanceOrdersListOrders).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvIssuanceOrdersListStub).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvIssuanceOrdersListOrders).visibility = View.VISIBLE
        }
    }

    /**
     * Hits the network only while the cache is empty, taking the owner of each principal and
     * dropping null owners; otherwise it re-emits the cached list, so zip still gets a second
     * value.
     */
    private fun createGetCounterpartsSingle(): Single<List<CounterPart>> {
        return if (counterParts.isEmpty()) {
            NetworkServiceV2_1.with(requireContext())
                .api()
                .getCisInfo(ListParams())
                .map { it.principals?.mapNotNull { it.owner } }
                .compose(RxUtils.ui())
        } else
            Single.just(counterParts)
    }

    /**
     * The page size of 30 must match the threshold in handleCargoDeliveryResponse that decides
     * whether more pages exist; filter values are sent only when filtering is enabled, and empty
     * strings otherwise.
     */
    private fun createListParams(): ListParams =
        RequestCargoDeliveryBySmsPoaListParamCreator.createParams(
            limit = 30,
            page = currentPage,
            counterpartUid = if (orderFiltersData.filteringEnabled()) orderFiltersData.counterPart?.guid ?: "" else "",
            phone = if (orderFiltersData.filteringEnabled()) orderFiltersData.phone else "",
            trustedFio = if (orderFiltersData.filteringEnabled()) orderFiltersData.recipientRepresentative else "",
            // order status GUID depends on the list type
            poaStatus = if (ordersType == OrdersType.ACTIVE) "45bdf6e0-e30e-42d7-8442-b0f632031da7" else "2d2cf1ea-843a-4cb4-bb99-41b829300ed9"
        )

    /**
     * Archive lists keep every item. Active lists keep an item only when its poa exists and
     * isExpired(today) returns false, so an item with no poa is dropped too. For example, three
     * active items with one expired yield two.
     */
    private fun getFilteredCargos(it: CargoDeliveryBySmsPoaResponse): List<CargoDeliveryBySmsPoa> {
        val currentDate = DateHelper.dateWithoutTime()
        return (it.list ?: listOf()).filter { deliveryPoa ->
            (ordersType == OrdersType.ACTIVE && (deliveryPoa.poa?.isExpired(currentDate)?.not() ?: false)) ||
                ordersType == OrdersType.ARCHIVE
        }
    }

    fun loadOrders(refresh: Boolean = false) {
        // Only one page request runs at a time; a refresh cancels the running one. The flag is
        // cleared in the success and error handlers, on refresh and when the view is destroyed,
        // not in the finally block, so the scroll listener's isLoading stays true until one of them runs.
        if (refresh) {
            ordersDisposable?.let { compositeDisposable.remove(it) }
            ordersIsLoading = false
        }
        if (!ordersIsLoading) {
            ordersIsLoading = true
            if (refresh) {
                ordersAdapter.clear()
                needLoadMore = true
                currentPage = 1
                paginationScrollListener?.reset()
            }
            // The overlay spinner is shown only for the first page and only when the swipe
            // indicator isn't already spinning, so the two indicators never show together.
            if (currentPage == 1 && !requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList).isRefreshing)
                requireView().findViewById<FrameLayout>(R.id.flIssuanceOrdersListProgress).visibility = View.VISIBLE
            // zip emits only after both the delivery page and the counterparts arrive; if either
            // fails, the error handler runs.
            compositeDisposable.add(
                Single
                    .zip(
                        NetworkServiceV2_1.with(requireContext())
                            .api()
                            .getCargoDeliveryList(
                                createListParams()
                            )
                            .map { getFilteredCargos(it) },
                        createGetCounterpartsSingle(),
                        { cargos, counterPartList -> Pair(cargos, counterPartList) }
                    )
                    .compose(RxUtils.ui())
                    .doFinally {
                        // doFinally hides both indicators whether the request succeeds, fails or
                        // is disposed.
                        requireView().findViewById<FrameLayout>(R.id.flIssuanceOrdersListProgress).visibility = View.GONE
                        requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList)?.isRefreshing = false
                    }
                    .subscribe({ handleCargoDeliveryResponse(it) }, { handleCargoDeliveryError(it) })
                    .also { ordersDisposable = it }
            )
        }
    }

    /**
     * Sends an update request for the given uid; the progress overlay covers the call from
     * subscription until it ends.
     */
    private fun revokeOrder(uid: String?) {
        compositeDisposable.add(
            NetworkServiceV2_1.with(requireContext())
                .api()
                .getCargoDeliveryBySmsPoaUpdate(CargoDeliveryBySmsPoaUpdateRequest(uid))
                .compose(RxUtils.ui())
                .doOnSubscribe { onRevokeOrderStarted(it) }
                .doFinally { onRevokeOrderFinished() }
                .subscribe({ onRevokeOrderSuccess(uid, it) }, { onRevokeOrderError(it) })
        )
    }

    /**
     * Clears the flag so a later scroll or refresh can retry; currentPage is not advanced, so the
     * same page is requested again.
     */
    private fun handleCargoDeliveryError(throwable: Throwable) {
        ordersIsLoading = false
        showToast(throwable)
    }

    private fun setupOrdersRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvIssuanceOrdersListOrders).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvIssuanceOrdersListOrders).adapter = ordersAdapter
        // loadMoreItems adds a loading row and asks for the next page only while more pages are
        // expected, and isLoading keeps the listener from firing again during a request.
        paginationScrollListener = object : PaginationScrollListener() {
            override fun loadMoreItems() {
                if (!needLoadMore) return
                ordersAdapter.addLoadingItem()
                loadOrders(false)
            }

            override fun isLoading(): Boolean = ordersIsLoading

            override fun removeLoading() {

            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvIssuanceOrdersListOrders).addOnScrollListener(paginationScrollListener!!)
    }

    private fun setupSwipeRefreshLayout() {
        requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )
        // Pulling to refresh reloads from page one and cancels any page request still running.
        requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList).setOnRefreshListener { loadOrders(true) }
    }

    /**
     * Removes the revoked item locally, using an empty uid if it is null, then notifies the bus so
     * the archive list reloads.
     */
    fun onRevokeOrderSuccess(uid: String?, response: CargoDeliveryBySmsPoaUpdateResponse) {
        ordersAdapter.removeItem(uid ?: "")
        ordersFilterEventBus.publish(OrdersEvent.OrdersRefreshArchiveEvent)
    }

    private fun onRevokeOrderStarted(disposable: io.reactivex.disposables.Disposable) {
        requireView().findViewById<FrameLayout>(R.id.flIssuanceOrdersListProgress).visibility = View.VISIBLE
    }

    private fun onRevokeOrderError(it: Throwable) {
        showToast(it)
    }

    private fun onRevokeOrderFinished() {
        requireView().findViewById<FrameLayout>(R.id.flIssuanceOrdersListProgress).visibility = View.GONE
    }

    /**
     * The uid is captured in the click listener, so the chosen menu item acts on the order whose
     * menu was opened.
     */
    fun showBottomDialog(uid: String?) {
        bottomSheetMenuDialog?.dismiss()
        val builder = bottomsheet.BottomSheetMenuBuilder(context)
        builder.clear()
        builder.dismissOnClick = true
        builder.setDefaultDismissListener()
        builder.setMenu(R.menu.menu_orders_list)
        builder.itemClickListener = bottomsheet.BottomSheetItemClickListener { menuItem -> onBottomDialogItemClick(uid, menuItem) }
        bottomSheetMenuDialog = builder.create()
        bottomSheetMenuDialog!!.show()
    }

    private fun onBottomDialogItemClick(uid: String?, menuItem: MenuItem) {
        // Only the revoke item triggers an action; other menu ids are ignored.
        if (menuItem.itemId == R.id.menu_revoke_order)
            revokeOrder(uid)
    }

    private fun handleCargoDeliveryResponse(cargoCounterPartPair: Pair<List<CargoDeliveryBySmsPoa>, List<CounterPart>>) {
        val orderList = cargoCounterPartPair.first
        val counterParts = cargoCounterPartPair.second
        // The cache is replaced only by a non-empty, different list, so an empty counterpart
        // response never wipes known counterparts.
        if (!counterParts.isNullOrEmpty() && counterParts != this.counterParts)
            this.counterParts = counterParts
        // Each order gets the counterpart whose guid equals its counterpartUid, or null when none
        // matches.
        val orderItemList: List<OrderItem> = orderList.map { cargo ->
            OrderItem(
                cargo,
                this.counterParts.find { it.guid == cargo.counterpartUid }
                    ?.let { CounterPartDataForView.create(it, false) }
            )
        }
        // A short page marks the end: for example, 12 items are fewer than 30, so no further page
        // is requested.
        if (orderItemList.count() < 30) needLoadMore = false
        ordersAdapter.setOrders(orderItemList)
        // The empty stub appears only when the first page has no items; an empty later page leaves
        // the list visible.
        changeVisibilityEmptyOrdersStub(currentPage == 1 && orderItemList.isEmpty())
        currentPage++
        ordersIsLoading = false
    }

    /**
     * Apply-filter events store the new filters and refresh; setting the swipe indicator first
     * keeps the overlay spinner hidden. Archive-refresh events reload only the archive instance.
     */
    private fun subscribeToOrdersFilterEvent() {
        compositeDisposable.add(
            ordersFilterEventBus.provide()
                .subscribe {
                    when (it) {
                        is OrdersEvent.OrdersApplyFilterEvent -> {
                            requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList).setRefreshing(true)
                            orderFiltersData = it.orderFiltersData
                            loadOrders(refresh = true)
                        }
                        is OrdersEvent.OrdersRefreshArchiveEvent -> {
                            if (ordersType == OrdersType.ARCHIVE) {
                                requireView().findViewById<RefreshableSwipeRefreshLayout>(R.id.swipeRefreshLayoutIssuanceOrdersList).setRefreshing(true)
                                loadOrders(refresh = true)
                            }
                        }
                    }
                }
        )
    }

    /**
     * clear disposes the page request, any revoke call and the bus subscription but leaves the
     * container reusable. The flag is reset so a recreated view can load again.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        ordersIsLoading = false
        super.onDestroyView()
    }

    /**
     * The recycler and its scroll listener are set up before the first load, and the event and
     * swipe handlers are attached after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOrdersRecyclerView()
        loadOrders()
        subscribeToOrdersFilterEvent()
        setupSwipeRefreshLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_issuance_orders_list, container, false)
    }

    companion object {

        private const val ARG_ORDERS_TYPE = "ARG_ORDERS_TYPE"

        private const val FIREBASE_SCREEN_NAME = "issuance_orders_list"

        /**
         * The only place the orders type is put into the arguments that ordersType reads.
         */
        @JvmStatic
        fun newInstance(ordersType: OrdersType): IssuanceOrdersListFragment {
            return IssuanceOrdersListFragment().apply { arguments = bundleOf(ARG_ORDERS_TYPE to ordersType) }
        }
    }

}
