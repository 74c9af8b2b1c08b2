/*
 * Lets the user pick a department on a Yandex map as the sender or receiver end of a price
 * calculation. Arguments are read in onViewCreated, then all active departments are fetched page
 * by page, filtered against the cargo limits and the required operations, and a child MapFragment
 * is added. When the map is ready, onMapReady sets up the placemark manager and centres the
 * camera. Each finished camera move re-clusters markers on a zoom change and requests
 * transportation prices for newly visible branches, caching replies by branch UID so markers are
 * redrawn with price and days. Tapping a department writes its rates into calculatorData and hands
 * them to the activity.
 */
package ru.qualalio.android.fragment.calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Alignment;
import com.yandex.mapkit.logo.HorizontalAlignment;
import com.yandex.mapkit.logo.VerticalAlignment;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.VisibleRegion;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SelectOtherDepartmentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.cluster.Cluster;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentSelectOtherDepartmentBinding;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.MapPlacemarkManager;
import ru.qualalio.android.fragment.map.MarkerStyle;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DepartmentUtil;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PriceCalculatorDataHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TransportationUtil;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.request.FilterFields;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.TransportationCalculateParams;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentOperations;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OperationsTransportation;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.model2.response.TransportationDepartments;
import ru.qualalio.android.network.model2.response.Warehouse;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class FragmentSelectOtherDepartment extends BaseFragment implements MapListener, MapObjectTapListener, CameraListener {

    public static final String TAG = FragmentSelectOtherDepartment.class.getSimpleName();
    /**
     * Reported as the analytics screen name and passed to the load-error dialog.
     */
    private static final String FIREBASE_SCREEN_NAME = "calc_choose_department";
    /**
     * Zoom used whenever the camera centres on a single department or geo point.
     */
    private static final float ZOOM_DEFAULT = 10f;
    private static final String EASY_WAY = "ПВЗ";
    /**
     * Page limit of each department request. Paging stops only on an empty page, so pages of 100,
     * 100, 50 and then 0 items give 250 departments after four requests.
     */
    private static final int GET_DEPARTMENTS_PAGE_SIZE = 100;
    /**
     * Two departments are clustered when their coordinate distance divided by the visible width is
     * below this ratio. With a visible width of 1.0, points 0.05 apart cluster (0.05 < 0.08) and
     * points 0.1 apart do not.
     */
    private static final double CLUSTER_DISTANCE_RATIO = 0.08;

    /**
     * Read in onViewCreated and applied as the map container's top margin once the map view
     * reports its size.
     */
    private int statusBarHeight;

    /**
     * Required for loading: loadDepartments returns at once while it is null. Its UID also picks
     * mostPriorityDepartment.
     */
    private Branch branchModel;
    /**
     * Its geo point is the last fallback in centerMapOnLocation, so it must be set when no
     * department can be centred on.
     */
    private FeatureMember featureModel;
    /**
     * Starts from the arguments and is replaced on each department tap. It is the first choice for
     * centring.
     */
    private Department selectedDepartment;
    /**
     * Holds only departments that passed filterDepartmentsValid. Clustering and the root-days
     * lookup iterate it, so both need the load to have finished.
     */
    private List<Department> departments;
    /**
     * Carries the cargo sizes, the opposite end of the route and the chosen transport kind.
     * saveTransportationRates mutates it before it is returned to the activity.
     */
    private PriceCalculatorData calculatorData;
    /**
     * True when the sender end is being chosen. This decides which operation id qualifies a
     * department and which end of each transportation pair is this department. It also sets which
     * price and days a marker shows.
     */
    private boolean isSenderDepartment;
    private FragmentSelectOtherDepartmentBinding ui;
    private SelectOtherDepartmentActivity activity;
    /**
     * From the arguments. It limits departments to avia transport and switches markers to the avia
     * style.
     */
    private boolean showOnlyAvia;
    /**
     * Sent as the screen event and passed to every network call.
     */
    private static final String SCREEN_NAME = "Калькулятор: выбор отделения";

    /**
     * Branch UIDs with a transportation request in flight. Together with finishedTransportation,
     * it stops duplicate requests across camera moves. A failed request leaves its UID here, so
     * later moves skip that branch.
     */
    private final Set<String> pendingTransportation = new HashSet<>();
    /**
     * Branch UIDs whose transportation reply has been cached.
     */
    private final Set<String> finishedTransportation = new HashSet<>();
    /**
     * Department pairs with their rates from the latest reply, keyed by branch UID. Both
     * selectMarker and addMarkerForDepartment read it.
     */
    private final HashMap<String, List<TransportationDepartments>> transportationDepartments = new HashMap<>();
    /**
     * Branch-level rate list per branch UID. It is copied into calculatorData only when a
     * department of that branch is selected.
     */
    private final HashMap<String, List<CalculateTransportationRate>> transportationRates = new HashMap<>();
    /**
     * Per branch UID, the days to a root-type target department. For receivers this is subtracted
     * from the days shown on a marker.
     */
    private final HashMap<String, Integer> transportDaysForRootDepartments = new HashMap<>();

    /**
     * Created in onCreateView. It wraps the department load and, during the initial load, each
     * transportation request.
     */
    private LoadIndicator indicator;
    /**
     * Created in onMapReady and null before then. Every marker add, lookup and clear goes through
     * it.
     */
    private MapPlacemarkManager placemarkManager;
    /**
     * First loaded department whose branch UID equals branchModel's. It is the second choice for
     * centring.
     */
    private Department mostPriorityDepartment;

    /**
     * Retry runs loadDepartments again, and the other action finishes the hosting activity.
     */
    private DialogServerLoadError dialogServerLoadError;
    /**
     * Collects every network subscription so onDestroyView can stop page loads and transportation
     * callbacks in one call.
     */
    private final io.reactivex.disposables.CompositeDisposable subscription = new io.reactivex.disposables.CompositeDisposable();

    /**
     * A null bundle is replaced by an empty one, so getArguments is non-null for fragments built
     * here.
     */
    public static FragmentSelectOtherDepartment newInstance(Bundle arguments) {
        FragmentSelectOtherDepartment instance = new FragmentSelectOtherDepartment();
        instance.setArguments(arguments != null ? arguments : new Bundle());
        return instance;
    }

    /**
     * The cast requires the host to be SelectOtherDepartmentActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SelectOtherDepartmentActivity) context;
        // Must follow the assignment above: activity::finish binds the activity reference when the
        // dialog is created.
        dialogServerLoadError = createDialogServerLoadError(context);
    }

    private DialogServerLoadError createDialogServerLoadError(Context context) {
        return DialogServerLoadError.create(
                context,
                FIREBASE_SCREEN_NAME,
                this::loadDepartments,
                activity::finish
        );
    }

    /**
     * Nulling activity makes the size callback skip its work once the view is gone.
     */
    @Override
    public void onDestroyView() {
        activity = null;
        if (placemarkManager != null) {
            placemarkManager.clear();
        }
        // placemarkManager is created in onMapReady, so it is still null when the map did not
        // become ready before the view was destroyed.
        subscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes all items, so the toolbar keeps only the home arrow.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back. The event is consumed even when the activity is already
        // detached.
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ui = DataBindingUtil.inflate(inflater, R.layout.fragment_select_other_department, container, false, null);
        indicator = new LoadIndicator(getContext());
        return ui.getRoot();
    }

    /**
     * With no arguments nothing loads. Without the BRANCH_MODEL key, branchModel stays null and
     * loadDepartments does nothing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        showOnlyAvia = getArguments().getBoolean("SHOW_ONLY_AVIA");

        if (args.containsKey("BRANCH_MODEL")) {
            featureModel = (FeatureMember) args.getSerializable("FEATURE_MODEL");
            branchModel = (Branch) args.getSerializable("BRANCH_MODEL");
            selectedDepartment = (Department) args.getSerializable("DEPARTMENT");
            calculatorData = args.getParcelable("PCD");
            isSenderDepartment = args.getBoolean("DEPARTMENT_DIRECTION");
        }

        // Uses activity and statusBarHeight, so it relies on onAttach having run.
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        statusBarHeight = StausBarHelper.getStatusBarHeight(activity);

        loadDepartments();
    }

    /**
     * Also the retry action of the error dialog, which starts a fresh paged load. Success goes to
     * onDepartmentsLoaded and any page failure to onLoadDepartmentsError.
     */
    public void loadDepartments() {
        if (branchModel == null)
            return;

        subscription.add(getAllDepartments()
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .subscribe(
                this::onDepartmentsLoaded,
                this::onLoadDepartmentsError
        ));
    }

    /**
     * Single.create defers the paged requests until subscription and ends only when the recursion
     * reaches an empty page.
     */
    private io.reactivex.Single<List<Department>> getAllDepartments() {
        return io.reactivex.Single.create(this::requestAllDepartments);
    }

    /**
     * Asks only for departments whose type id is not 2 or 3 and whose IsActive flag is true.
     * Values are sent as strings, and the page number is left at the ListParams default.
     */
    private void requestAllDepartments(io.reactivex.SingleEmitter<List<Department>> emitter) {
        ListParams params = new ListParams();

        HashMap<String, Object> parameter = new HashMap<>();
        FilterFields id = new FilterFields();
        id.setOperator("NotIn");
        id.setValue("2,3");
        parameter.put("Departments.DepartmentType.Id", id);

        FilterFields isActive = new FilterFields();
        isActive.setOperator("=");
        isActive.setValue("true");
        parameter.put("Departments.IsActive", isActive);

        params.setFilter(parameter);
        params.setLimit(GET_DEPARTMENTS_PAGE_SIZE);

        getDepartmentsPaged(emitter, new ArrayList<>(), params);
    }

    /**
     * Each page is its own subscription added to the shared composite. A failed page forwards its
     * error to the outer emitter, which fails the whole load.
     */
    public void getDepartmentsPaged(io.reactivex.SingleEmitter<List<Department>> emitter, List<Department> result, ListParams params) {
        io.reactivex.Single<List<Department>> flow = NetworkServiceV2_1
                .with(getContext(), SCREEN_NAME)
                .api()
                .getDepartmentList(params)
                .compose(RxUtils.ui());

        subscription.add(flow.subscribe(
                response -> onDepartmentsPageLoaded(emitter, result, params, response),
                emitter::onError
        ));

    }

    /**
     * The same list and params objects travel through every page. The page counter is advanced in
     * place before the next request.
     */
    public void onDepartmentsPageLoaded(io.reactivex.SingleEmitter<List<Department>> emitter, List<Department> accumulatedList, ListParams params, List<Department> pageData) {
        if (pageData.isEmpty()) {
            emitter.onSuccess(accumulatedList);
        } else {
            accumulatedList.addAll(pageData);
            params.setPage(params.getPage() + 1);
            getDepartmentsPaged(emitter, accumulatedList, params);
        }
    }

    /**
     * Applied to each transportation request. The indicator is shown on subscribe and hidden when
     * the request ends, but only while isInitialLoad is still true.
     */
    public <T> io.reactivex.SingleTransformer<T, T> firstLoadIndicator() {
        return request -> request
                .doOnSubscribe(this::onFirstLoadSubscribed)
                .doFinally(this::hideIndicatorAfterFirstLoad);
    }

    private void onFirstLoadSubscribed(io.reactivex.disposables.Disposable disposable) {
        if (isInitialLoad) {
            indicator.show();
        }
    }

    // Errors of single transportation requests are ignored
    private static void ignoreTransportationError(Throwable throwable) {
    }

    /**
     * Shows the retry dialog for any failure of the paged department load.
     */
    public void onLoadDepartmentsError(Throwable throwable) {
        dialogServerLoadError.show(throwable);
    }

    private void onDepartmentsLoaded(List<Department> departments) {
        // Filtering and the priority lookup run before the activity check, so the fields are set
        // even when the view is gone.
        this.departments = filterDepartmentsValid(departments);
        this.mostPriorityDepartment = findMostPriorityDepartment(this.departments);

        if (activity == null) return;

        // The first load adds the map, and markers appear later through camera events. A load with
        // the map already present redraws at once.
        if (getMapFragment() == null) {
            initMap();
        } else {
            showDepartments();
        }
    }

    /**
     * Runs after each transportation request that ends during the initial load. It drops one
     * indicator level, then checks whether the initial phase is over.
     */
    private void hideIndicatorAfterFirstLoad() {
        if (isInitialLoad) {
            indicator.hide();
            checkAndFinishInitialLoad();
        }
    }

    /**
     * Once the indicator's recursion count reads 1, it hides once more and clears isInitialLoad.
     * After that, transportation requests leave the indicator alone.
     */
    private void checkAndFinishInitialLoad() {
        if (indicator.getLoaderRecursion() == 1) {
            indicator.hide();
            isInitialLoad = false;
        }
    }

    /**
     * The first match by branch UID wins, and null means no loaded department belongs to
     * branchModel's branch.
     */
    private Department findMostPriorityDepartment(List<Department> result) {
        for (Department d : result) {
            if (TextUtils.equals(d.getBranch().getUID(), branchModel.getUID())) {
                return d;
            }
        }
        return null;
    }

    /**
     * A department is kept only when it is not closing soon, has a qualifying operation and its
     * warehouse can take the cargo. The checks short-circuit in that order.
     */
    private List<Department> filterDepartmentsValid(List<Department> actualDepartments) {
        List<Department> filtered = new ArrayList<>();

        for (Department d : actualDepartments) {
            if (!d.isDepartmentSoonClose()
                    && checkDepartmentForTransportation(d, showOnlyAvia)
                    && isDimensionsValid(d)) {
                filtered.add(d);
            }
        }
        return filtered;
    }

    /**
     * A department without warehouses is rejected, and only the first warehouse is checked.
     */
    private boolean isDimensionsValid(Department department) {
        if (department.getWarehouseList() == null || department.getWarehouseList().isEmpty()) {
            return false;
        }
        Warehouse warehouse = department.getWarehouseList().get(0);

        // All four limits at zero are treated as no limits, so the department is accepted.
        if (warehouse.MaxDimension == 0
                && warehouse.cargoTotalMaxWeight == 0
                && warehouse.getCargoTotalMaxVolume() == 0
                && warehouse.getMaxWeightOnePlace() == 0) {
            return true;
        }

        // Otherwise every limit must cover the cargo. With MaxDimension 120 and the other limits
        // at 0, any cargo weight of 5 fails weightOk and excludes the department.
        boolean dimensionsOk = warehouse.getMaxDimension() >= calculatorData.getMaxDimension();
        boolean weightOk = warehouse.getCargoTotalMaxWeight() >= calculatorData.getCargoTotalWeight();
        boolean volumeOk = warehouse.getCargoTotalMaxVolume() >= calculatorData.getCargoTotalVolume();
        boolean oneCargoWeightOk = warehouse.getMaxWeightOnePlace() >= PriceCalculatorDataHelper.getLargestWeightCargoDataModel(calculatorData.getCargoDataModels());

        return dimensionsOk && weightOk && volumeOk && oneCargoWeightOk;
    }

    /**
     * The express branch is used only when onlyAvia is false and the calculation is express.
     * Otherwise the operations are scanned, and an empty list yields false.
     */
    private boolean checkDepartmentForTransportation(Department department, boolean onlyAvia) {
        if (onlyAvia || !calculatorData.isTransportationTypeExpress()){
            for (OperationsTransportation transportation : department.getOperationsTransportation()) {
                // A sender department needs the ACCEPTANCE_CARGO operation and a receiver
                // department needs DISPATCH_CARGO. Operations of the other direction are skipped.
                boolean hasSenderOperations = isSenderDepartment && transportation.getDepartmentOperation().getID() == DepartmentOperations.ACCEPTANCE_CARGO;
                boolean hasReceiverOperations = !isSenderDepartment && transportation.getDepartmentOperation().getID() == DepartmentOperations.DISPATCH_CARGO;

                boolean checkOnlyAvia = TransportationKindType.AVIA.getGuid().equals(
                        transportation.getTransport().getKindOfTransportationTypeGuid());

                if (!hasSenderOperations && !hasReceiverOperations) {
                    continue;
                }
                //если нужен только транспорт с авиа
                if (onlyAvia) {
                    if (!checkOnlyAvia) {
                        continue;
                    }
                }

                // The first operation that passes both the direction and the avia checks accepts
                // the department.
                return true;
            }
        }else {
            return DepartmentUtil.canExpressInDepartment(department, isSenderDepartment);
        }

        return false;
    }

    /**
     * Returns null until the map transaction from initMap has been executed.
     */
    private MapFragment getMapFragment() {
        return (MapFragment) getChildFragmentManager().findFragmentById(R.id.mapLayout);
    }

    private void initActionBar() {
        Bundle arguments = getArguments();
        // The toolbar is styled and the options menu enabled only when both the activity and the
        // arguments are present.
        if (activity != null && arguments != null) {
            activity.setActionBarTitle(arguments.getString("TITLE"))
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.white)
                    .setActionBarTitleTextViewColorResId(R.color.white)
                    .setActionBarColorResId(R.drawable.bg_toolbar_gradient_gray)
                    .setStatusBarColorResId(R.color.black)
                    .setMainToolBar()
                    .showActionBar();

            setHasOptionsMenu(true);
        }
    }

    private void initMap() {
        // Guards against adding a second map fragment when departments are reloaded.
        if (getMapFragment() != null) {
            return;
        }

        MapFragment mapFragment = MapFragment.newInstance(true, showOnlyAvia);

        FragmentManager childFragmentManager = getChildFragmentManager();
        // The transaction is built on the child fragment manager; the map is placed into R.id.mapLayout and
        // the transaction is committed, so onMapReady arrives later.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.mapLayout, mapFragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only after this runs do placemarkManager and the map view exist for showDepartments and the
     * visible-region lookups.
     */
    @Override
    public void onMapReady(MapView mapView) {
        Map map = mapView.getMap();
        map.setFastTapEnabled(true);
        map.getLogo().setAlignment(new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM));
        // The map fragment's own location button is hidden on this screen.
        getMapFragment().ui.myLocation.setVisibility(View.GONE);

        this.placemarkManager = new MapPlacemarkManager(getContext(), map.getMapObjects());

        // Runs on each size report. The guard skips layout work after onDestroyView has cleared
        // activity.
        viewhelpers.ViewSizeHelper.observeSize(mapView, false, (insetsW, insetsH) -> {
            if (activity == null) {
                return;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ui.mapLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            ui.mapLayout.setLayoutParams(layoutParams);
        });
        centerMapOnLocation();
    }

    /**
     * Returns the chosen department through the activity. It first fills a missing town on its
     * "Фактический" addresses with the branch name.
     */
    private void selectMarker(Department department) {
        ArrayList<CalculateTransportationRate> calculateDate = new ArrayList<>();

        for (Addresses addresses : department.getAddressesList()) {
            String addressType = addresses.getAddressType().getAddressType();
            if (addressType != null && addressType.equals("Фактический")) {
                if (addresses.getAddress() != null) {
                    Town town = addresses.getAddress().getTown();
                    if (town == null || town.getTownName() == null) {
                        town = new Town();
                        town.setTownName(department.getBranch().BranchName);
                        addresses.getAddress().setTown(town);
                    }
                }
            }
        }

        // The cache is keyed by branch UID. A branch with no finished reply passes an empty rate
        // list and leaves calculatorData untouched.
        String branchCode = department.getBranch().getUID();
        List<TransportationDepartments> list = transportationDepartments.get(branchCode);

        if (list != null) {
            for (TransportationDepartments transportation : list) {
                if (isSenderDepartment) {
                    Department receiver = calculatorData.getReceiverDepartment();
                    // Sender case: the pair must start at this department and end at the chosen
                    // receiver. Any target matches when no receiver is set.
                    boolean isMatchingDepartment = transportation.getSourceDepartment().getUid().equals(department.getUid());
                    boolean isReceiver = receiver == null || transportation.getTargetDepartment().getUid().equals(receiver.getUid());
                    boolean isThereDepartment = isReceiver && isMatchingDepartment;

                    if (!isThereDepartment) {
                        continue;
                    }

                    calculateDate = transportation.getTransportationRate();
                } else {
                    Department sender = calculatorData.getSenderDepartment();
                    // Receiver case mirrors the sender case: the pair must end here and start at
                    // the chosen sender, or at any sender when none is set.
                    boolean isSenderForThis = sender == null || transportation.getSourceDepartment().getUid().equals(sender.getUid());
                    boolean isThisReceiver = transportation.getTargetDepartment().getUid().equals(department.getUid());
                    boolean isThereDepartment = isSenderForThis && isThisReceiver;

                    if (!isThereDepartment) {
                        continue;
                    }

                    calculateDate = transportation.getTransportationRate();
                }

                // Only the first matching pair supplies the rates returned to the activity.
                break;
            }

            List<CalculateTransportationRate> calculateTransportationRates = transportationRates.get(branchCode);
            saveTransportationRates(calculateTransportationRates);
        }

        activity.setResultAndFinish(department, calculateDate, calculatorData);
    }

    /**
     * Copies branch rates into calculatorData, and does nothing for a null or empty list.
     */
    private void saveTransportationRates(List<CalculateTransportationRate> calculateTransportationRates) {
        if (calculateTransportationRates == null || calculateTransportationRates.size() == 0)
            return;
        // A single rate's kind is always taken and the auto flag set. With several rates, an
        // already chosen kind is kept.
        if (calculateTransportationRates.size() == 1) {
            calculatorData.setKindOfTransportation(calculateTransportationRates.get(0).getKindOfTransportation());
            calculatorData.setTransportationTypeAuto(true);
        } else if (calculatorData.getKindOfTransportation() == null) {
            // With several rates and no kind chosen, the first AUTO rate is preferred, and the
            // first AVIA rate is used only if there is no AUTO rate.
            if (containsAuto(calculateTransportationRates)) {
                for (CalculateTransportationRate calculateTransportationRate : calculateTransportationRates) {
                    if (calculateTransportationRate.getKindOfTransportation().getTransportationKindType().equals(TransportationKindType.AUTO)) {
                        calculatorData.setKindOfTransportation(calculateTransportationRate.getKindOfTransportation());
                        calculatorData.setTransportationTypeAuto(true);
                        break;
                    }
                }
            } else {
                for (CalculateTransportationRate calculateTransportationRate : calculateTransportationRates) {
                    if (calculateTransportationRate.getKindOfTransportation().getTransportationKindType().equals(TransportationKindType.AVIA)) {
                        calculatorData.setKindOfTransportation(calculateTransportationRate.getKindOfTransportation());
                        calculatorData.setTransportationTypeAuto(false);
                        break;
                    }
                }
            }
        }

        //Делим по типу доставки и находим сроки транспортировки и стоимость
        for (CalculateTransportationRate transportationRate : calculateTransportationRates) {
            KindOfTransportation kindOfTransportation = transportationRate.getKindOfTransportation();
            // Kinds other than AUTO and AVIA are ignored. Prices are read in roubles from the
            // normal and oversized amounts.
            switch (kindOfTransportation.getTransportationKindType()) {
                case AUTO:
                    //Ищем минимальное количество дней доставки
                    int daysAuto = Collections.min(transportationRate.getCountDays());
                    calculatorData.setAutoDaysMax(daysAuto);
                    calculatorData.setAutoPrice(MoneyHelper.getAmount(transportationRate.getDueAmounts(),
                            CurrencyHelper.CURRENCY_RUB_UID));
                    calculatorData.setAutoNegabaritPrice(MoneyHelper.getAmount(transportationRate.getDueAmountsOversized(),
                            CurrencyHelper.CURRENCY_RUB_UID));
                    break;
                case AVIA:
                    int daysAvia = Collections.min(transportationRate.getCountDays());
                    calculatorData.setAviaDaysMax(daysAvia);
                    calculatorData.setAviaPrice(MoneyHelper.getAmount(transportationRate.getDueAmounts(),
                            CurrencyHelper.CURRENCY_RUB_UID));
                    calculatorData.setAviaNegabaritPrice(MoneyHelper.getAmount(transportationRate.getDueAmountsOversized(),
                            CurrencyHelper.CURRENCY_RUB_UID));
                    break;
            }
        }
    }

    private boolean containsAuto(List<CalculateTransportationRate> calculateTransportationRates) {
        for (CalculateTransportationRate calculateTransportationRate : calculateTransportationRates) {
            if (calculateTransportationRate.getKindOfTransportation().getTransportationKindType().equals(TransportationKindType.AUTO))
                return true;
        }
        return false;
    }

    /**
     * Plain Euclidean distance in degrees. It is only compared as a ratio to the visible width, so
     * the units cancel out.
     */
    private double distance(Point p1, Point p2) {
        return Math.sqrt(Math.pow(p1.getLatitude() - p2.getLatitude(), 2) + Math.pow(p1.getLongitude() - p2.getLongitude(), 2));
    }

    /**
     * Centres on the selected department, else the priority department, else the featureModel geo
     * point. It skips the move while the map view is absent.
     */
    private void centerMapOnLocation() {
        if (getMapFragment().ui.map == null) {
            return;
        }

        Point point = selectedDepartment != null ? PointUtil.getPointFromDepartment(selectedDepartment) :
                mostPriorityDepartment != null ? PointUtil.getPointFromDepartment(mostPriorityDepartment) : null;
        if (point == null) {
            point = PointUtil.getPointFromYandex(featureModel.GeoObject.Point);
        }

        getMapFragment().ui.map.getMap().move(new CameraPosition(point, ZOOM_DEFAULT, 0f, 0f), new Animation(Animation.Type.SMOOTH, 1f), null);
    }

    /**
     * Moves the camera so the padded box around all points fills the view.
     */
    private void centerMapToPoints(List<Point> points) {
        Pair<Point, Point> bounds = getPointsBounds(points);
        CameraPosition cameraPosition = getMapFragment().ui.map.getMap().cameraPosition(
                new BoundingBox(bounds.first, bounds.second)
        );
        getMapFragment().ui.map.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 1f), null);
    }

    /**
     * Bounding box padded by 0.01 degrees on each side, which also gives a single point a
     * non-empty box. Points (55.70, 37.50) and (55.80, 37.60) give corners (55.69, 37.49) and
     * (55.81, 37.61).
     */
    private Pair<Point, Point> getPointsBounds(List<Point> points) {
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;

        for (Point point : points) {
            if (point.getLatitude() > maxLat) {
                maxLat = point.getLatitude();
            }
            if (point.getLatitude() < minLat) {
                minLat = point.getLatitude();
            }

            if (point.getLongitude() > maxLon) {
                maxLon = point.getLongitude();
            }
            if (point.getLongitude() < minLon) {
                minLon = point.getLongitude();
            }
        }

        Point point1 = new Point(minLat - 0.01, minLon - 0.01);
        Point point2 = new Point(maxLat + 0.01, maxLon + 0.01);

        return new Pair<>(point1, point2);
    }

    @Override
    public void onCameraPositionChanged(
        Map map,
        CameraPosition position,
        CameraUpdateReason reason,
        boolean finished
    ) {
        // Intermediate frames of a camera animation are ignored, and only settled positions
        // trigger work.
        if (!finished) {
            return;
        }

        // previousZoom starts at -1, so the first settled position always draws the markers. Later
        // redraws happen only on a zoom change.
        if (previousZoom != position.getZoom()) {
            previousZoom = position.getZoom();
            showDepartments();
        }

        requestTransportationByVisibleRegion();
    }

    /**
     * Requests prices only for branches not already cached or in flight. With visible {A, B, C},
     * finished {A} and pending {B}, only C is requested.
     */
    private void requestTransportationByVisibleRegion() {
        Set<String> newBranches = getVisibleBranches();

        newBranches.removeAll(finishedTransportation);
        newBranches.removeAll(pendingTransportation);

        // During the initial load, an empty request set may still end the load phase through the
        // indicator's count.
        if (newBranches.isEmpty()) {
            // Если это первая загрузка и нет новых branch'ей для загрузки
            // Вызываем индикатор для завершения первой загрузки
            if (isInitialLoad) {
                checkAndFinishInitialLoad();
            }
            return;
        }

        // Marked pending before any request starts, so a camera event arriving before the replies
        // does not request the same branch again.
        pendingTransportation.addAll(newBranches);

        for (String branchCode : newBranches) {
            requestTransportationForBranch(branchCode);
        }
    }

    /**
     * Only markers carrying a Department are counted. Departments inside a cluster marker get no
     * price request until zooming shows them singly.
     */
    private Set<String> getVisibleBranches() {
        VisibleRegion region = getMapFragment().ui.map.getMap().getVisibleRegion();
        Point topLeft = region.getTopLeft();
        Point bottomRight = region.getBottomRight();

        Set<PlacemarkMapObject> markers = placemarkManager.findObjectsInRegion(topLeft, bottomRight);

        HashSet<String> branches = new HashSet<>();
        for (PlacemarkMapObject marker : markers) {
            Object userData = marker.getUserData();
            if (userData instanceof Department) {
                branches.add(((Department) userData).getBranch().getUID());
            }
        }

        return branches;
    }

    /**
     * The visible branch fills this screen's end of the route, and calculatorData supplies the
     * other end's branch.
     */
    private void requestTransportationForBranch(String otherDepartmentCode) {
        ArrayList<CargoPlaces> cargosPlacesList = new ArrayList<>();

        //Если имеются лотчные грузовые места:
        if (calculatorData.isCargoWithGabarits()) {
            List<CargoDataModel> gabaritsSpricesList = calculatorData.getCargoDataModels();

            //Делим на лотчные грузовые места и их количество(мест)
            for (CargoDataModel cargoDataModel : gabaritsSpricesList) {
                CargoPlaces cargoPlaces = new CargoPlaces();
                cargoPlaces.setLength(cargoDataModel.getLength());
                cargoPlaces.setWeight(cargoDataModel.getWeight());
                cargoPlaces.setWidth(cargoDataModel.getWidth());
                cargoPlaces.setHeight(cargoDataModel.getHeight());
                cargoPlaces.setCountPlaces(cargoDataModel.getCount());
                cargoPlaces.setOversized(cargoDataModel.isOversizedCargo());
                cargosPlacesList.add(cargoPlaces);
            }
        }

        String senderBranchCode = isSenderDepartment ? otherDepartmentCode : calculatorData.getFromBranch().getUID();
        String receiverBranchCode = isSenderDepartment ? calculatorData.getToBranch().getUID() : otherDepartmentCode;

        TransportationCalculateParams params = new TransportationCalculateParams(
                senderBranchCode,
                receiverBranchCode,
                calculatorData.getCargoTotalWeight(),
                calculatorData.getCargoTotalVolume(),
                calculatorData.getMaxDimension(),
                cargosPlacesList,
                calculatorData.getCountCargoPlaces()
        );
        io.reactivex.Single<CalculateTransportation> flow = NetworkServiceV2_1
                .with(getContext(), SCREEN_NAME)
                .api()
                .getTransportationCalculate(params)
                .compose(RxUtils.ui())
                .compose(firstLoadIndicator());

        // A failure is swallowed and the branch stays in pendingTransportation. Only a success
        // moves it to finishedTransportation.
        subscription.add(flow.subscribe(
                calculate -> onTransportationResponse(otherDepartmentCode, calculate),
                FragmentSelectOtherDepartment::ignoreTransportationError
        ));
    }

    /**
     * Caches the reply under the branch UID. It then redraws the markers of the departments on
     * this screen's end of each returned pair, which is the source for senders and the target for
     * receivers.
     */
    public void onTransportationResponse(String otherDepartmentCode, CalculateTransportation calc) {
        finishedTransportation.add(otherDepartmentCode);
        pendingTransportation.remove(otherDepartmentCode);

        transportationDepartments.put(otherDepartmentCode, calc.getTransportationDepartmentsList());
        transportationRates.put(otherDepartmentCode, calc.getTransportationRate());

        int transportationDays = getRootDepartmentTransportationCountDays(calc);
        transportDaysForRootDepartments.put(otherDepartmentCode, transportationDays);

        Set<String> changedBranches = new HashSet<>();
        for (TransportationDepartments dep : calc.getTransportationDepartmentsList()) {
            Department changedDepartment;

            if (isSenderDepartment) {
                changedDepartment = dep.getSourceDepartment();
            } else {
                changedDepartment = dep.getTargetDepartment();
            }

            // Collects department UIDs, which match the keys the markers were added under in
            // showDepartment.
            String uid = changedDepartment.getUid();
            changedBranches.add(uid);
        }

        updateMarkers(changedBranches);
    }

    /**
     * For each pair, it looks for a loaded root-type department equal to the pair's target. It
     * takes the minimum days of the rate for the chosen transport kind and returns the first
     * positive value found, or 0 when none.
     */
    private int getRootDepartmentTransportationCountDays(CalculateTransportation calc) {
        KindOfTransportation kindOfTransportation = calculatorData.getKindOfTransportation();
        int minDays = 0;

        for (TransportationDepartments transportationDepartments : calc.getTransportationDepartmentsList()) {
            for (Department department : departments) {
                boolean isRoot = department.getDepartmentType().is(DepartmentType.DepartmentTypeId.ROOT);

                if (!TextUtils.equals(department.getUid(), transportationDepartments.getTargetDepartment().getUid()) || !isRoot) {
                    continue;
                }

                CalculateTransportationRate transportationRate = TransportationUtil
                        .getTransportationRate(transportationDepartments.getTransportationRate(), kindOfTransportation);

                if (transportationRate != null) {
                    minDays = Collections.min(transportationRate.getCountDays());
                }

                break;
            }

            if (minDays > 0) {
                return minDays;
            }
        }

        return minDays;
    }

    /**
     * Each existing Department marker is removed and redrawn from the cache, so its price and days
     * refresh. Cluster markers carry a Cluster and are left alone.
     */
    private void updateMarkers(Set<String> branchUids) {
        for (String branchUid : branchUids) {
            MapObject placemark = placemarkManager.get(branchUid);

            if (placemark == null) {
                continue;
            }

            Object department = placemark.getUserData();
            if (department instanceof Department) {
                getMapFragment().ui.map.getMap().getMapObjects().remove(placemark);
                showDepartment((Department) department);
            }
        }
    }

    /**
     * Needs departments loaded and the map ready. It returns while the fragment is not added.
     */
    private void showDepartments() {
        if (isDetached() || !isAdded()) {
            return;
        }

        VisibleRegion region = getMapFragment().ui.map.getMap().getVisibleRegion();
        // Despite the name, this is the width of the visible region, and it scales the clustering
        // ratio.
        double diagonal = distance(region.getTopLeft(), region.getTopRight());
        List<Cluster> clusters = clusterizeDepartments(departments, diagonal);

        // Both branches count entries with no parent, so count is the number of markers to draw.
        // When it matches the last draw, the redraw is skipped.
        int count = 0;
        for (Cluster cluster : clusters) {
            if (cluster.getParentIndex() == null && cluster.getChildren().isEmpty()) {
                count++;
            } else if (cluster.getParentIndex() == null && !cluster.getChildren().isEmpty()) {
                count++;
            }
        }

        if (count == previousPointCount) {
            return;
        }

        previousPointCount = count;
        // Clears every marker before drawing, including ones carrying cached prices. They are
        // rebuilt from the caches.
        placemarkManager.clear();

        for (Cluster cluster : clusters) {
            if (cluster.getParentIndex() == null && cluster.getChildren().size() == 0) {
                showDepartment(cluster.getDepartment());
            } else if (cluster.getParentIndex() == null && cluster.getChildren().size() > 0) {
                showCluster(cluster);
            }
        }
    }

    /**
     * True until checkAndFinishInitialLoad ends the first-load phase.
     */
    private boolean isInitialLoad = true;
    /**
     * Starts at -1 so the first showDepartments call always draws.
     */
    private int previousPointCount = -1;
    /**
     * Starts at -1 so the first settled camera position always triggers showDepartments.
     */
    private float previousZoom = -1;

    /**
     * Greedy single pass. Cluster i absorbs each later unparented cluster within the ratio, and if
     * i already has a parent, the newcomer joins that parent. With A near B and B near C but A far
     * from C, B joins A, then C joins A through B, so a cluster's members can lie beyond the ratio
     * from its root.
     */
    private List<Cluster> clusterizeDepartments(List<Department> departments, double diagonal) {
        List<Cluster> clusters = new ArrayList<>(departments.size());
        double distance;

        for (Department department : departments) {
            Point point = PointUtil.getPointFromDepartment(department);

            // Departments without coordinates are dropped here, so parent indices refer to this
            // list, not to the department list.
            if (point == null) {
                continue;
            }

            Cluster point1 = new Cluster(department);
            point1.setPoint(point);
            clusters.add(point1);
        }

        for (int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);

            for (int j = i + 1; j < clusters.size(); j++) {
                Cluster otherCluster = clusters.get(j);
                distance = distance(cluster.getPoint(), otherCluster.getPoint());
                if (distance / diagonal < CLUSTER_DISTANCE_RATIO) {
                    if (otherCluster.getParentIndex() != null) {
                        continue;
                    }

                    Integer parentIndex = cluster.getParentIndex();

                    if (parentIndex != null) {
                        Cluster parent = clusters.get(parentIndex);
                        parent.getChildren().add(otherCluster);
                        otherCluster.setParentIndex(parentIndex);
                    } else {
                        otherCluster.setParentIndex(i);
                        cluster.getChildren().add(otherCluster);
                    }
                }
            }
        }

        return clusters;
    }

    /**
     * The marker sits at the root department's point and counts the root plus its children.
     */
    private void showCluster(Cluster cluster) {
        Point point = PointUtil.getPointFromDepartment(cluster.getDepartment());
        if (point == null) {
            return;
        }

        int count = cluster.getChildren().size() + 1;
        placemarkManager.addCluster(cluster.getDepartment().getUid(), cluster, point, count, this);
    }

    /**
     * Departments without coordinates get no marker.
     */
    private void showDepartment(Department department) {
        Point point = PointUtil.getPointFromDepartment(department);

        if (point == null) {
            return;
        }

        if (showOnlyAvia) {
            addMarkerForAvia(department, point);
        } else {
            addMarkerForDepartment(department, point);
        }
    }

    /**
     * A department lacking an avia operation for this direction is still drawn, but
     * semi-transparent and without this fragment as tap listener.
     */
    private void addMarkerForAvia(Department department, Point point) {
        boolean canExpress = checkDepartmentForTransportation(department, true);
        MarkerStyle markerStyle = getMarkerStyle(department);

        if (!canExpress) {
            placemarkManager.addSemiTransparent(department.getUid(), department, markerStyle, point);
        } else {
            placemarkManager.addDefault(department.getUid(), department, point, markerStyle, this);
        }
    }

    /**
     * Builds a plain marker, or a paid one showing a price and days from the cached transportation
     * pairs of the department's branch.
     */
    private void addMarkerForDepartment(Department department, Point point) {
        String branchUid = department.getBranch().getUID();

        Money minPrice = Money.rubZero();
        Money minPriceOversized = Money.rubZero();
        List<ArrayList<CalculateTransportationRate>> rates = new ArrayList<>();
        int minDays = 0;

        List<TransportationDepartments> list = transportationDepartments.get(branchUid);

        if (list == null || list.isEmpty()) {
            // Показываем маркер без цены
            // минимальные показатели нулевые
        } else {
            Department stableDepartment = isSenderDepartment ?
                    calculatorData.getReceiverDepartment() :
                    calculatorData.getSenderDepartment();

            // A pair counts when this department is on this screen's end and the other end is the
            // fixed opposite department. Any other end counts when none is fixed.
            for (TransportationDepartments transportation : list) {
                Department targetDepartment = isSenderDepartment ?
                        transportation.getSourceDepartment() :
                        transportation.getTargetDepartment();

                Department sourceDepartment = isSenderDepartment ?
                        transportation.getTargetDepartment() :
                        transportation.getSourceDepartment();

                //Если точка назначения(отделение, по которому поиск)
                // есть в списке транспортировок для данного отделения,
                // то добавим рэйты
                boolean thereDepartment = stableDepartment == null ||
                        sourceDepartment.getUid().equals(stableDepartment.getUid());

                if (targetDepartment.getUid().equals(department.getUid())) {
                    if (thereDepartment) {
                        rates.add(transportation.getTransportationRate());
                    }
                }
            }

            KindOfTransportation kindOfTransportation = calculatorData.getKindOfTransportation();
            // Each matching rate list is reduced to the rate for the chosen kind. The last
            // non-null one overwrites the earlier values.
            for (ArrayList<CalculateTransportationRate> rate : rates) {
                CalculateTransportationRate transportationRate = TransportationUtil.getTransportationRate(rate, kindOfTransportation);

                if (transportationRate != null) {
                    minPrice = MoneyHelper.getAmount(transportationRate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                    minPriceOversized = MoneyHelper.getAmount(transportationRate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID);
                    minDays = Collections.min(transportationRate.getCountDays());
                }
            }
        }

        // Senders show the normal price in place of the oversized one.
        if (isSenderDepartment) {
            minPriceOversized = minPrice;
        }

        MarkerStyle markerStyle = getMarkerStyle(department);

        Integer transportationDays = transportDaysForRootDepartments.get(branchUid);

        // Receivers with cached root days show the remainder, floored at 0: 7 total days with 2 to
        // the root shows 5. All other cases show 0 days.
        if (!isSenderDepartment && transportationDays != null) {
            minDays = Math.max(minDays - transportationDays, 0);
        } else {
            minDays = 0;
        }

        // The marker is drawn as paid when either the days or the price is non-zero.
        boolean isThereTransportationCost = minDays != 0 || (minPriceOversized.getPrice() > 0d);

        if (!isThereTransportationCost) {
            placemarkManager.addDefault(department.getUid(), department, point, markerStyle, this);
        } else {
            placemarkManager.addPaid(department.getUid(), department, markerStyle, point, minPriceOversized, minDays, this);
        }
    }

    private MarkerStyle getMarkerStyle(Department department) {
        return MarkerStyle.getByDepartmentType(department.getDepartmentType());
    }

    /**
     * A department tap returns the choice through the activity, and a cluster tap zooms to fit its
     * root and children. The tap is always consumed.
     */
    @Override
    public boolean onMapObjectTap(MapObject mapObject, Point point) {
        Object metaData = mapObject.getUserData();

        if (metaData instanceof Department) {
            Department department = (Department) metaData;
            selectedDepartment = department;
            selectMarker(department);
            centerMapOnLocation();
        } else if (metaData instanceof Cluster) {
            Cluster cluster = (Cluster) metaData;
            ArrayList<Point> points = new ArrayList<>();
            points.add(cluster.getPoint());

            for (Cluster child : cluster.getChildren()) {
                points.add(child.getPoint());
            }

            centerMapToPoints(points);
        }

        return true;
    }
}
