/*
 * Lets the user pick a pickup or delivery address on a map and shows the price for it before
 * returning the choice to the host activity. The child map fragment calls back into onMapReady,
 * and camera callbacks keep a placemark pinned at the map centre. When a camera move finishes, the
 * centre coordinates go to the geocoder. The chosen geocoder object becomes addressToRequest, and
 * a town lookup is zipped with an intake price request (sender) or a delivery price request
 * (receiver). The combined reply updates the shared fields town, department, serviceAmount and
 * amount, which onClickFab hands to the activity. parseArguments must run before the init methods,
 * because they read isSender and isExpressSelectAddress.
 */
package ru.qualalio.android.fragment.calculator;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationStatus;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.RotationType;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SearchAddressActivity;
import ru.qualalio.android.activity.SelectAddressActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.DialogCallBinding;
import ru.qualalio.android.databinding.FragmentSelectAddressBinding;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.SelectAddressMapFragment;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.FilterFields;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.YandexGeocoderService;

import io.reactivex.SingleEmitter;

/**
 * Screen controller for the address picker. The LocationListener callbacks are empty, so only the
 * MapListener and CameraListener callbacks do any work here.
 */
public class FragmentSelectAddress extends BaseFragment implements MapListener, LocationListener, CameraListener {

    /**
     * Flipped on every toggleSize call; nothing else reads it.
     */
    private boolean isBig = false;
    public static final String TAG = FragmentSelectAddress.class.getSimpleName();

    /**
     * Set in onCreateView and set back to null in onDestroyView; the size observer,
     * onOptionsItemSelected and initActionBar check it for null before using it.
     */
    private SelectAddressActivity activity;
    /**
     * Starts from the arguments and is replaced by the department in every successful price reply;
     * its address list is overwritten in onClickFab.
     */
    private Department department;
    /**
     * Town sent back with the result; updateIntakeState and updateDeliveryState may replace it
     * after each calculation, and the retry handlers read its name.
     */
    private Town town;
    private FragmentSelectAddressBinding ui;
    private boolean isSender;
    /**
     * Initial geocoder object from the arguments, used to centre the map and run the first query;
     * onAddressResolved also stores into it.
     */
    private FeatureMember featureMember;
    /**
     * Source of weight, volume, max dimension, cargo places and intake date for both price
     * requests; it must come from the arguments or those requests fail.
     */
    private PriceCalculatorData priceCalcData;
    private SelectAddressMapFragment mapFragment;
    private String addressLine;
    /**
     * Used as the top margin of the map container so the map starts below the status bar.
     */
    private int statusBarHeight;
    /**
     * Last camera target as "longitude,latitude" with at most 6 decimals; the geocode retry
     * handlers resubmit it.
     */
    public String coordinatesString;
    /**
     * Ruble entry of the latest service amount, passed to setResultAndFinish.
     */
    public Money amount;
    /**
     * Point set by setLocation from a space-separated coordinate string.
     */
    private Point currentPosition;
    private Branch branchModel;
    private ServiceAmount serviceAmount;
    /**
     * Address built from the latest geocoder result and sent with the price requests; onClickFab
     * dereferences it, and the choose button only becomes visible after a calculation for it has
     * succeeded.
     */
    private Address addressToRequest;
    /**
     * Флаг, указывающий, что экран выбора адреса запущен из экспресс бронирования заявок
     */
    private boolean isExpressSelectAddress = false;
    /**
     * Календарь дат забора груза
     */
    private ArrayList<DateTime> intakeCalendarList;

    /**
     * Holds the price calculation subscriptions. It is cleared whenever a new geocoder result or a
     * geocode error arrives, so a slower reply for an older point cannot overwrite the UI for the
     * newer one.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds geocoder subscriptions; it is cleared only in onDestroyView, not between queries.
     */
    private final io.reactivex.disposables.CompositeDisposable queryDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * These animators are cancelled and set to null in onDestroyView.
     */
    private ValueAnimator actionBarColorAnimator;
    private ValueAnimator actionBarTitleColorAnimator;
    private ValueAnimator actionBarHomeButtonColorAnimator;
    private ValueAnimator statusBarAnimator;
    /**
     * The placemark most recently added by bindMarker. Dragging is turned off while a price is
     * being calculated and turned back on when a result or error arrives.
     */
    private MapObject draggableMarker;
    /**
     * Filled only by intake replies, with its period reset to the default one.
     */
    private CargoIntake defaultCargoIntake;
    /**
     * Created in onCreate; only the intake price request uses it, while delivery and town requests
     * obtain a fresh api from NetworkServiceV2_1.
     */
    private QualalioApi2 api;

    /**
     * A null Bundle is replaced by an empty one so getArguments never returns null; parseArguments
     * then reads nothing unless the caller put a BRANCH_MODEL entry in it.
     */
    public static FragmentSelectAddress newInstance(Bundle args) {
        FragmentSelectAddress fragment = new FragmentSelectAddress();
        fragment.setArguments(args != null ? args : new Bundle());
        return fragment;
    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists so subscribeIntakePrice can use it as soon as the first
        // geocode finishes.
        this.api = NetworkServiceV2_1
                .with(getContext())
                .api();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes any items already inflated into it; only the home button is
        // handled in onOptionsItemSelected.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be SelectAddressActivity; any other host throws
        // ClassCastException here.
        activity = (SelectAddressActivity) getActivity();
        ui = DataBindingUtil.inflate(inflater, R.layout.fragment_select_address, container, false, null);
        return ui.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pending subscriptions are cleared before super so that no network callback reaches the
        // views after they are torn down; the animators are cancelled so they stop writing to the
        // action bar.
        activity = null;
        compositeDisposable.clear();
        queryDisposables.clear();

        if (actionBarColorAnimator != null) {
            actionBarColorAnimator.cancel();
            actionBarColorAnimator = null;
        }
        if (actionBarTitleColorAnimator != null) {
            actionBarTitleColorAnimator.cancel();
            actionBarTitleColorAnimator = null;
        }
        if (actionBarHomeButtonColorAnimator != null) {
            actionBarHomeButtonColorAnimator.cancel();
            actionBarHomeButtonColorAnimator = null;
        }
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
            statusBarAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * Called by the child map fragment once its MapView exists. The start point is the argument
     * geocoder object's position if present, otherwise the current camera target. A marker is
     * placed there, and the camera flies to it with a one-second smooth animation at house-level
     * zoom. Map interaction is turned back on only when that move completes.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onMapReady(MapView mapView) {
        if (mapFragment != null) {
            Point startPoint = featureMember != null
                    ? PointUtil.getPointFromYandex(featureMember.GeoObject.Point)
                    : mapFragment.ui.map.getMap().getCameraPosition().getTarget();
            bindMarker(startPoint);
            // Only the first address of the department is patched, and only when it has no town,
            // so onClickFab and the retry paths have a town to read.
            if (department != null && department.getAddressesList() != null) {
                if (department.getAddressesList().get(0).getAddress().getTown() == null)
                    department.getAddressesList().get(0).getAddress().setTown(town);
            }
            mapFragment.ui.map.getMap().move(
                    new CameraPosition(startPoint, Constants.ZOOM_CENTERED_MAP_HOUSE_VISIBILITY, 0.0f, 0.0f), // target, zoom, azimuth, tilt
                    new Animation(Animation.Type.SMOOTH, 1),
                    this::enableMapInteractionOnReady
            );


           // Whenever the map view reports a size, the container's top margin is reset to the
           // status bar height; the activity check skips this after onDestroyView.
           viewhelpers.ViewSizeHelper.observeSize(mapFragment.ui.map, false, (v, v1) -> {
               if (activity != null){
                   RelativeLayout.LayoutParams animatedLayoutParams = (RelativeLayout.LayoutParams) ui.mapLayout.getLayoutParams();
                   animatedLayoutParams.topMargin = statusBarHeight;
                   ui.mapLayout.setLayoutParams(animatedLayoutParams);
               }
           });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home arrow behaves like the system back button; true is returned even when
        // activity is null so the event is consumed.
        if (itemId == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be parsed first, because initActionBar and initView pick titles and
        // visibility from isSender and isExpressSelectAddress.
        parseArguments();
        initActionBar();
        initView();
        initEventHandlers();
        // The map fragment is added only after initView, since its container R.id.mapLayout
        // belongs to the inflated layout.
        initMapFragment();
        // The first geocode uses the argument object without waiting for a camera move.
        // Locale.ENGLISH keeps a dot as the decimal separator, and %f gives six decimals, so a
        // point at 37.6177, 55.7558 is sent as "37.617700,55.755800".
        if (featureMember != null) {
            Point point = PointUtil.getPointFromYandex(featureMember.GeoObject.Point);
            submitQuery(String.format(Locale.ENGLISH, "%f,%f", point.getLongitude(), point.getLatitude()));
        }
    }

    /**
     * Shows the given address text and moves the marker and camera to the given coordinates
     * without changing the current zoom. Interaction is re-enabled when the camera move completes.
     */
    public void setLocation(String address, String coordinates) {
        ui.headerAddress.address.setText(address);
        mapFragment.ui.map.getMap().getMapObjects().clear();
        // The string is split on a space after commas become dots, and the tokens go to Point in
        // reverse order: "37,61 55,75" yields a Point with latitude 55.75 and longitude 37.61.
        currentPosition = getPointLonLat(coordinates);
        bindMarker(currentPosition);
        float zoom = mapFragment.ui.map.getMap().getCameraPosition().getZoom();
        mapFragment.ui.map.getMap().move(
                new CameraPosition(currentPosition, zoom, 0.0f, 0.0f), // target, zoom, azimuth, tilt
                new Animation(Animation.Type.SMOOTH, 1),
                this::enableMapInteraction);
    }

    @Override
    public void onLocationUpdated(Location location) {

    }

    @Override
    public void onLocationStatusUpdated(LocationStatus locationStatus) {

    }

    /**
     * Runs for every camera update. The map objects are cleared and a fresh marker is added at the
     * target, so the pin follows the centre while the user drags. The last argument is the
     * finished flag: while it is false, the price and choose button are hidden. Once the move
     * finishes, a new geocode is started.
     */
    @Override
    public void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean b) {
        mapFragment.ui.map.getMap().getMapObjects().clear();
        bindMarker(cameraPosition.getTarget());
        // The visibility check avoids redundant updates on every intermediate frame; once hidden,
        // the views stay hidden until a calculation succeeds.
        if (!b && ui.headerAddress.chooseButton.getVisibility() == View.VISIBLE) {
            ui.headerAddress.chooseButton.setVisibility(View.INVISIBLE);
            ui.headerAddress.price.setVisibility(View.INVISIBLE);
        }
        if (b) {
            // Перемещение карты завершено - запрашиваем адрес и пересчитываем цену
            ui.headerAddress.retryCalculate.setVisibility(View.GONE);
            ui.headerAddress.progress.setVisibility(View.VISIBLE);
            // Each coordinate is rounded to six decimals HALF_UP and printed via double, so
            // trailing zeros vanish: 37.61765435 gives "37.617654", while 37.6 stays "37.6".
            coordinatesString = BigDecimal.valueOf(cameraPosition.getTarget().getLongitude())
                    .setScale(6, RoundingMode.HALF_UP)
                    .doubleValue() + ","
                    + BigDecimal.valueOf(cameraPosition.getTarget().getLatitude())
                    .setScale(6, RoundingMode.HALF_UP)
                    .doubleValue();
            submitQuery(coordinatesString);
        }
    }

    /**
     * Wraps addressToRequest, with the current town, in a one-element list that replaces the
     * department's addresses. It then returns every calculated value to the activity. It runs only
     * from the choose button, which is shown after a successful calculation.
     */
    public void onClickFab() {
        ArrayList<Addresses> addresses = new ArrayList<Addresses>();
        Addresses addres = new Addresses();

        addressToRequest.setTown(town);
        addres.setAddress(addressToRequest);
        addresses.add(addres);
        if (department != null) {
            department.setAddressesList(addresses);
        }

        activity.setResultAndFinish(isSender, department, branchModel, true, serviceAmount, amount, defaultCargoIntake, isExpressSelectAddress, intakeCalendarList);
    }

    private void initActionBar() {
        if (activity != null) {
            // The title switches between the "from" and "to" strings according to which side of
            // the shipment is being picked.
            String barTitle = getString(isSender ? R.string.address_from : R.string.address_to);
            activity
                    .setActionBarTitle(barTitle)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.white)
                    .setActionBarTitleTextViewColorResId(R.color.white)
                    .setActionBarColorResId(R.drawable.bg_toolbar_gradient_gray)
                    .setStatusBarColorResId(R.color.black)
                    .setMainToolBar()
                    .showActionBar();
            // Required so the framework calls onCreateOptionsMenu and onOptionsItemSelected for
            // this fragment.
            setHasOptionsMenu(true);
        }
    }

    private void initMapFragment() {
        mapFragment = SelectAddressMapFragment.newInstance(null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 1 - операция добавления фрагмента
        transaction.add(R.id.mapLayout, mapFragment, null);
        // commitAllowingStateLoss does not throw if the activity state is already saved; in that
        // case the add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * These are the initial click handlers. onSubmitQueryError and onCalculateError later replace
     * the retry listener depending on which step failed.
     */
    private void initEventHandlers() {
        ui.headerAddress.chooseButton.setOnClickListener(view -> onClickFab());
        ui.headerAddress.retryCalculate.setOnClickListener(this::onRetryCalculate);
        ui.headerAddress.call.setOnClickListener(this::onCallDepartmentClick);
        ui.headerAddress.address.setOnClickListener(view -> goToTextSearchAddress(false));
        ui.headerAddress.addressClear.setOnClickListener(view -> goToTextSearchAddress(true));
    }

    /**
     * With clear set, the search screen opens with empty text; otherwise it opens prefilled with
     * the address currently shown in the header.
     */
    public void goToTextSearchAddress(boolean clear) {
        if (clear) {
            SearchAddressActivity.startActivityForResult(activity, "");
        } else {
            String currentAddress = ui.headerAddress.address.getText().toString();
            SearchAddressActivity.startActivityForResult(activity, currentAddress);
        }
    }

    /**
     * Sets the header to its idle state: the error, call, price, label, progress and choose views
     * stay hidden until the first geocode and calculation bring them back.
     */
    private void initView() {
        // Must run after activity is assigned in onCreateView, because the status bar height is
        // read from it.
        statusBarHeight = StausBarHelper.getStatusBarHeight(activity);
        // Для доставки - заменяем надпись на `Адрес получения`
        ui.headerAddress.label.setText(getString(isSender ? R.string.label_address_take : R.string.label_address_deliver));
        ui.headerAddress.chooseButton.setVisibility(View.VISIBLE);
        ui.headerAddress.price.setTypeface(null, Typeface.BOLD);
        ui.headerAddress.errorContainer.setVisibility(View.GONE);
        ui.headerAddress.callContainer.setVisibility(View.GONE);
        ui.headerAddress.chooseButton.setVisibility(View.INVISIBLE);
        ui.headerAddress.price.setVisibility(View.INVISIBLE);
        ui.headerAddress.label.setVisibility(View.GONE);
        ui.headerAddress.progress.setVisibility(View.GONE);
        ui.fab.setImageDrawable(drawables.DrawableTints.getTintedDrawable(activity, R.drawable.zzz_check, R.color.white));

        // In express mode the price area is made invisible rather than gone, so the header keeps
        // its layout size.
        if (isExpressSelectAddress){
            ui.headerAddress.priceVisibilityContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Стоимость доставки
     */
    private void subscribeDeliveryPrice(Address addressToRequest, SingleEmitter<DeliveryResponse> resource) throws Exception {
        double totalWeight = priceCalcData.getCargoTotalWeight();
        double totalVolume = priceCalcData.getCargoTotalVolume();
        double maxDimension = priceCalcData.getMaxDimension();

        final IntakeDeliveryParams bodyParams = new IntakeDeliveryParams();
        bodyParams.setMaxDimension(maxDimension);
        bodyParams.setTotalVolume(totalVolume);
        bodyParams.setTotalWeight(totalWeight);

        final org.joda.time.format.DateTimeFormatter sRussianFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy");

        if (!TextUtils.isEmpty(priceCalcData.getDateIntake())) {
            DateTime dateIntake = sRussianFormatter.parseDateTime(priceCalcData.getDateIntake());
            bodyParams.setDeliveryDateByIntakeDate(dateIntake);
        }

        bodyParams.setAddress(addressToRequest);
        bodyParams.setOnePlace(priceCalcData.isOnePlace());
        bodyParams.setCargoPlaces(priceCalcData.getCargoPlaces());

        // Uses a fresh api instance rather than the field created in onCreate.
        NetworkServiceV2_1.with(getContext()).api().getDeliveryPrice(bodyParams)
                .compose(RxUtils.ui())
                .subscribe(resource::onSuccess, resource::onError);
    }

    /**
     * Стоимость забора
     */
    public void subscribeIntakePrice(Address addressToRequest, SingleEmitter<IntakeResponse> resource) throws Exception {
        final IntakeDeliveryParams intakeParams = getIntakeDeliveryParams(addressToRequest);

        api.getIntakePrice(intakeParams)
                .compose(RxUtils.ui())
                .subscribe(response -> emitIntakeResult(resource, response), resource::onError);
    }

    /**
     * Asks the server for towns whose "Town.Town" field starts with the given text; emitTownResult
     * decides which result, if any, is used.
     */
    void queryTown(String text, SingleEmitter<Town> resource) throws Exception {
        ListParams listParams = new ListParams();
        HashMap<String, Object> filtersMap = new HashMap<>();
        final FilterFields filterFields = new FilterFields();
        filterFields.setOperator("StartsWith");
        filterFields.setValue(text);
        filtersMap.put("Town.Town", filterFields);
        listParams.setFilter(filtersMap);

        NetworkServiceV2_1.with(getContext())
                .api().getTowns(listParams).compose(RxUtils.ui())
                .subscribe(townList -> emitTownResult(resource, townList), resource::onError);
    }

    /**
     * Only an exact single match is accepted. An empty list or several matches yield a blank Town,
     * whose null name steers the town-selection branches in updateIntakeState and
     * updateDeliveryState.
     */
    static void emitTownResult(SingleEmitter<Town> resource, List<Town> townList) throws Exception {
        Town town;
        if (townList.isEmpty() || townList.size() != 1) {
            town = new Town();
        } else {
            town = townList.get(0);
        }
        resource.onSuccess(town);
    }

    /**
     * Intake parameters differ from delivery ones: the intake date is always set, from
     * DateHelper's millisecond parse, and exception suppression is switched on for the request.
     */
    private IntakeDeliveryParams getIntakeDeliveryParams(Address addressToRequest) {
        double totalWeight = priceCalcData.getCargoTotalWeight();
        double totalVolume = priceCalcData.getCargoTotalVolume();
        double maxDimension = priceCalcData.getMaxDimension();

        IntakeDeliveryParams bodyParams = new IntakeDeliveryParams();
        bodyParams.setMaxDimension(maxDimension);
        bodyParams.setTotalVolume(totalVolume);
        bodyParams.setTotalWeight(totalWeight);
        bodyParams.setCargoPlaces(priceCalcData.getCargoPlaces());
        bodyParams.setOnePlace(priceCalcData.isOnePlace());

        bodyParams.setIntakeDate(new DateTime(DateHelper.parseDateInLong(priceCalcData.getDateIntake())));
        bodyParams.setAddress(addressToRequest);
        bodyParams.setIsExceptionSuppress(true);
        return bodyParams;
    }

    /**
     * Turns a reply that carries unaccepted RPC errors into an error, so the zip in
     * requestCalculate goes to onCalculateError.
     */
    public void emitIntakeResult(SingleEmitter<IntakeResponse> resource, IntakeResponse response) throws Exception {
        Throwable error = getIntakeResponseThrowable(response);
        if (error == null) {
            resource.onSuccess(response);
        } else {
            resource.onError(error);
        }
    }

    /**
     * Error codes in the local list are ignored. Any other code creates a Throwable with that
     * error's message, and because the loop does not stop, the last such error in the list wins. A
     * null list or an all-ignored list gives null, meaning success.
     */
    private Throwable getIntakeResponseThrowable(IntakeResponse intakeResponse) {
        Throwable error = null;
        List<JsonRPCError> errors = intakeResponse.getJsonRPCErrorList();
        if (errors != null) {
            List<Integer> errorList = Arrays.asList(-33110, -33177);
            for (JsonRPCError e : errors) {
                if (!errorList.contains(e.getCode())) {
                    error = new Throwable(e.getMessage());
                }
            }
        }
        return error;
    }

    /**
     * Installed by onCalculateError for non-RPC failures. It repeats the geocode for the last
     * camera target instead of only the price request.
     */
    private void onRetrySubmitClick(View view) {

        ui.headerAddress.retryCalculate.setVisibility(View.GONE);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.VISIBLE);
        ui.headerAddress.retryCalculateProgressWheel.spin();
        submitQuery(coordinatesString);
    }

    /**
     * Default retry action: spins the wheel and recalculates for the current town name and
     * address; town must already be non-null.
     */
    private void onRetryCalculate(View view) {

        ui.headerAddress.retryCalculateProgressWheel.spin();
        requestCalculate(town.getTownName(), addressToRequest);
    }

    /**
     * Installed as the retry handler after a calculation error. requestCalculate picks intake or
     * delivery by isSender, so this serves both sides.
     */
    void onRetryDeliveryClick(View view) {
        ui.headerAddress.retryCalculate.setVisibility(View.GONE);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.VISIBLE);
        ui.headerAddress.retryCalculateProgressWheel.spin();
        requestCalculate(town.getTownName(), addressToRequest);
    }

    /**
     * The dialog is shown only when a department is known; its phone list is formatted inside
     * showDialog.
     */
    public void onCallDepartmentClick(View v) {
        if (department != null) {
            showDialog(department.getPhoneListString());
        }
    }

    private static void dismissDialog(final androidx.appcompat.app.AlertDialog dialog, View view){
        dialog.dismiss();
    }

    /**
     * Inflates its own binding; the local ui hides the fragment's field of the same name inside
     * this method.
     */
    private void showDialog(String phoneList) {
        // Разметка для диалога
        DialogCallBinding ui = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_call, null, false, null);
        // Форматируем номер
        final String phone = PhoneHelper.formatPhone(phoneList);
        ui.textCall.setText(phone);
        // Создаем наш диалог
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(ui.getRoot());
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Закрыть диалог
        ui.cancel.setOnClickListener(view -> dismissDialog(dialog, view));
        // Позвонить по номеру
        ui.call.setOnClickListener(view -> {
            IntentHelper.openDialler(activity, phone);
            dialog.dismiss();
        });
    }

    /**
     * Locks the marker, shows the progress state and starts two requests in parallel: a town
     * lookup by name and the side-specific price. zip waits for both, runs the update*State
     * combiner to store fields, then shows the price. A failure of either request goes to
     * onCalculateError. The disposable joins compositeDisposable so the next geocode result can
     * cancel it.
     */
    @SuppressLint("CheckResult")
    private void requestCalculate(String cityName, Address addressToRequest) {
        draggableMarker.setDraggable(false);
        ui.headerAddress.errorContainer.setVisibility(View.GONE);
        ui.headerAddress.callContainer.setVisibility(View.GONE);
        ui.headerAddress.chooseButton.setVisibility(View.INVISIBLE);
        // тут показываем прогресс
        ui.headerAddress.priceContainer.setVisibility(View.VISIBLE);
        ui.headerAddress.label.setVisibility(View.VISIBLE);
        ui.headerAddress.price.setVisibility(View.INVISIBLE);
        ui.headerAddress.progress.setVisibility(View.VISIBLE);
        // Определяем isSender и переключаем между забором и доставкой
        if (isSender) {
            io.reactivex.disposables.Disposable d = io.reactivex.Single.zip(getTown(cityName).compose(RxUtils.ui()),
                            calculateIntake(addressToRequest).compose(RxUtils.ui()),
                            (addressedTown, response) -> updateIntakeState(cityName, addressedTown, response))
                    .compose(RxUtils.ui())
                    .subscribe(this::onIntakeCalculated, this::onCalculateError);
            compositeDisposable.add(d);
        } else {
            io.reactivex.disposables.Disposable d = io.reactivex.Single.zip(getTown(cityName).compose(RxUtils.ui()), calculateDelivery(addressToRequest).compose(RxUtils.ui()),
                            (addressedTown, response) -> updateDeliveryState(cityName, addressedTown, response))
                    .compose(RxUtils.ui()).subscribe(this::onDeliveryCalculated, this::onCalculateError);
            compositeDisposable.add(d);
        }
    }

    /**
     * Chooses the town to keep. With no current town and a named lookup result, the result is
     * taken. When both have names that differ, the lookup result replaces the current one.
     * Otherwise, if the reply's first department address has a named town, that town is used but
     * renamed to townName. Example: current "A", lookup "B" gives "B"; current "A", lookup blank,
     * department town "C" gives town C renamed to townName.
     */
    public IntakeResponse updateIntakeState(String townName, Town addressedTown, IntakeResponse response) throws Exception {
        Addresses addresses = response.getDepartment().getAddressesList().get(0);
        Town detailedTown = addresses.getAddress().getTown();
        if (this.town == null && addressedTown.getTownName() != null) this.town = addressedTown;
        else if (this.town != null && this.town.getTownName() != null && addressedTown != null && addressedTown.getTownName() != null) {
            if (!this.town.getTownName().equals(addressedTown.getTownName())) this.town = addressedTown;
        } else if (detailedTown.getTownName() != null) {
            this.town = detailedTown;
            this.town.setTownName(townName);
        }

        // The ruble amount comes from the reply's amount list via the ruble currency UID;
        // onIntakeCalculated sets both fields again afterwards.
        serviceAmount = response.getServiceAmount();
        amount = MoneyHelper.getAmount(response.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        department = response.getDepartment();
        // The cargo intake is taken from the service amount; when present, its period is replaced
        // with the default one before it is returned with the result.
        defaultCargoIntake = ServiceUtils.extractCargoIntake(response.getServiceAmount());
        if (defaultCargoIntake != null) {
            defaultCargoIntake.setIntakePeriod(PeriodTime.createDefaultPeriod());
        }

        // The reply's date strings become the intake calendar passed on in onClickFab.
        intakeCalendarList = ServiceUtils.convertStringCalendarToDateTimeCalendar(response.getDateTimeList());

        return response;
    }

    /**
     * Same town rules as updateIntakeState, but a delivery reply sets neither defaultCargoIntake
     * nor intakeCalendarList, so they keep whatever values they already had.
     */
    private DeliveryResponse updateDeliveryState(String cityName, Town addressedTown, DeliveryResponse deliveryResponse) throws Exception {
        Addresses addresses = deliveryResponse.getDepartment().getAddressesList().get(0);
        Town detailedTown = addresses.getAddress().getTown();
        if (this.town == null && addressedTown.getTownName() != null) this.town = addressedTown;
        else if (this.town != null && this.town.getTownName() != null && addressedTown != null && addressedTown.getTownName() != null) {
            if (!this.town.getTownName().equals(addressedTown.getTownName())) this.town = addressedTown;
        } else if (detailedTown.getTownName() != null) {
            this.town = detailedTown;
            this.town.setTownName(cityName);
        }

        serviceAmount = deliveryResponse.getServiceAmount();
        amount = MoneyHelper.getAmount(deliveryResponse.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        department = deliveryResponse.getDepartment();

        return deliveryResponse;
    }

    /**
     * Reverse-geocodes the coordinates, picks one object from the collection and continues in
     * onFeatureMemberResolved. The same coordinate string is captured for the error handler so its
     * retry can resend it.
     */
    @SuppressLint("CheckResult")
    private void submitQuery(String coordinatesString) {
        queryDisposables.add(YandexGeocoderService.with(getContext()).api().getObjects("json", coordinatesString)
                .map(FragmentSelectAddress::extractGeoObjectCollection)
                .map(FragmentSelectAddress::pickFeatureMember)
                .compose(RxUtils.ui())
                .subscribe(this::onFeatureMemberResolved, throwable -> onSubmitQueryError(coordinatesString, throwable)));
    }

    /**
     * A null GeoObject means nothing was found: pending calculations are dropped and the call
     * option is shown. Otherwise the town name is the last component whose kind is locality or
     * province. With components province "P" then locality "L" it is "L"; in the reverse order it
     * is "P". A new addressToRequest is then built from the address line and point, and the price
     * is calculated.
     */
    public void onFeatureMemberResolved(FeatureMember member) throws Exception {
        FeatureMember.GeoObject geoObject = member.GeoObject;
        if (geoObject != null) {
            FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData geo = geoObject.metaDataPropertyX.GeocoderMetaData;
            FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.AddressDetails details = geo.AddressDetails;
            String townName = "";
            for (FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.Address.Components component : geo.Address.Components) {
                if ("locality".equals(component.kind) || "province".equals(component.kind)) {
                    townName = component.name;
                }
            }
            // Cancels any calculation still running for an earlier point before starting the new
            // one.
            compositeDisposable.clear();
            addressToRequest = new Address();
            addressLine = details.Country.AddressLine;
            addressToRequest.setRawAddress(addressLine);
            Point point = PointUtil.getPointFromYandex(member.GeoObject.Point);
            GeoPosition coordinates = new GeoPosition();
            coordinates.setLongitude(String.valueOf(point.getLongitude()));
            coordinates.setLatitude(String.valueOf(point.getLatitude()));
            addressToRequest.setCoordinates(coordinates);
            ui.headerAddress.address.setText(addressLine);
            requestCalculate(townName, addressToRequest);
        } else {
            // Адрес не найден - сбрасываем текущие расчёты
            compositeDisposable.clear();
            ui.headerAddress.priceContainer.setVisibility(View.GONE);
            ui.headerAddress.errorContainer.setVisibility(View.GONE);
            ui.headerAddress.callContainer.setVisibility(View.VISIBLE);
            ui.headerAddress.address.setText(null);
            ui.headerAddress.chooseButton.setVisibility(View.INVISIBLE);
            ui.headerAddress.price.setVisibility(View.INVISIBLE);
            ui.headerAddress.label.setVisibility(View.GONE);
            ui.headerAddress.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Resends the geocode for the coordinates captured when the error happened; the wheel is shown
     * but not started here.
     */
    public void onRetryQueryClick(String coordinatesString, View view) {
        ui.headerAddress.retryCalculate.setVisibility(View.GONE);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.VISIBLE);
        submitQuery(coordinatesString);
    }

    /**
     * Shows the error state after a failed geocode, unlocks the marker and stops the wheel. The
     * retry listener is rebound to resend these exact coordinates, and pending calculations for
     * the old point are dropped.
     */
    void onSubmitQueryError(String coordinatesString,Throwable throwable)  throws Exception{
        compositeDisposable.clear();
        Log.e("RESULT", throwable.getMessage());
        draggableMarker.setDraggable(true);
        ui.headerAddress.retryCalculate.setVisibility(View.VISIBLE);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.GONE);
        // The wheel is stopped so it no longer draws its spin.
        ProgressWheel retryCalculateProgressWheel = ui.headerAddress.retryCalculateProgressWheel;
        // останавливаем вращение индикатора
        retryCalculateProgressWheel.stopSpinning();
        retryCalculateProgressWheel.invalidate();
        ui.headerAddress.price.setVisibility(View.INVISIBLE);
        ui.headerAddress.label.setVisibility(View.GONE);
        ui.headerAddress.progress.setVisibility(View.GONE);
        ui.headerAddress.errorContainer.setVisibility(View.VISIBLE);
        ui.headerAddress.retryCalculate.setOnClickListener(view -> onRetryQueryClick(coordinatesString, view));
        ui.headerAddress.callContainer.setVisibility(View.GONE);
    }

    /**
     * Универсальный метод для определения адреса
     */
    @SuppressLint("CheckResult")
    private void requestAddress(String coordinates) {
        YandexGeocoderService.with(getContext())
                .api()
                .getObjects("json", coordinates)
                .map(FragmentSelectAddress::extractFeatureMembers)
                .compose(RxUtils.ui())
                .subscribe(this::onAddressResolved, FragmentSelectAddress::logRequestError);
    }

    /**
     * Uses the first object. The town name comes only from locality components, the last one
     * winning. A calculation starts only when the department has addresses and Utils returns an
     * actual one. The request town comes from that address, or from this.town when the address has
     * none.
     */
    void onAddressResolved(List<FeatureMember> gRes) throws Exception {

        FeatureMember member = gRes.get(0);
        featureMember = member;
        FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData geo = member.GeoObject.metaDataPropertyX.GeocoderMetaData;
        FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.AddressDetails details = geo.AddressDetails;
        FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.Address metaAddress = geo.Address;
        addressLine = details.Country.AddressLine;
        String townName = "";
        for (FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.Address.Components component : metaAddress.Components) {
            if (component.kind.equals("locality")) {
                townName = component.name;
            }
        }
        ui.headerAddress.address.setText(addressLine);
        if (this.department != null) {
            if (this.department.getAddressesList() != null && !this.department.getAddressesList().isEmpty()) {
                Addresses a = Utils.getActualAddressFromDepartment(department);
                if (a == null) return;
                Address addr = a.getAddress();
                addressToRequest = new Address();
                addressToRequest.setRawAddress(addressLine);
                Town townDelivery = new Town();
                townDelivery.setUID(addr.getTown() == null ? this.town.getUID() : addr.getTown().getUID());
                townDelivery.setTownName(addr.getTown() == null ? this.town.getTownName() : addr.getTown().getTownName());
                addressToRequest.setTown(townDelivery);
                Point point = PointUtil.getPointFromYandex(member.GeoObject.Point);
                GeoPosition coordinates = new GeoPosition();
                coordinates.setLongitude(String.valueOf(point.getLongitude()));
                coordinates.setLatitude(String.valueOf(point.getLatitude()));
                addressToRequest.setCoordinates(coordinates);
                requestCalculate(townName, addressToRequest);
            }
        }
    }

    /**
     * Shows the computed price and the choose button, hides progress and errors, and makes the
     * marker draggable again.
     */
    private void onIntakeCalculated(IntakeResponse response) throws Exception {
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.GONE);
        formatPrice(response);
        serviceAmount = response.getServiceAmount();
        amount = MoneyHelper.getAmount(response.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        ui.headerAddress.priceContainer.setVisibility(View.VISIBLE);
        ui.headerAddress.price.setVisibility(View.VISIBLE);
        ui.headerAddress.label.setVisibility(View.VISIBLE);
        ui.headerAddress.chooseButton.setVisibility(View.VISIBLE);
        ui.headerAddress.progress.setVisibility(View.GONE);
        ui.headerAddress.errorContainer.setVisibility(View.GONE);
        ui.headerAddress.callContainer.setVisibility(View.GONE);
        draggableMarker.setDraggable(true);
    }

    /**
     * Adds every extra service that PriceCalculationUtils.isMoscowAdditional accepts to the main
     * ruble price. Example: a main price of 500 plus one accepted extra of 150 shows 650,
     * formatted by PriceHelper with the "+" argument and the ruble label.
     */
    private void formatPrice(IntakeResponse intakeResponse) {
        final String currency = getString(R.string.rub);
        final Money rubleAmount = MoneyHelper.getAmount(intakeResponse.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        double jamPrice = rubleAmount.getPrice();
        List<ServiceAmount> serviceAmountList = intakeResponse.getServiceAmountList();
        for (ServiceAmount a : serviceAmountList) {
            if (PriceCalculationUtils.isMoscowAdditional(a)) {
                jamPrice += MoneyHelper.getAmount(a.amounts, CurrencyHelper.CURRENCY_RUB_UID).getPrice();
            }
        }

        String price = PriceHelper.getPrice(jamPrice, "+", currency);
        ui.headerAddress.price.setText(price);
    }

    /**
     * Delivery counterpart of onIntakeCalculated, with the same visibility changes.
     */
    private void onDeliveryCalculated(DeliveryResponse response) throws Exception {
        formatPrice(response);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.GONE);
        serviceAmount = response.getServiceAmount();
        amount = MoneyHelper.getAmount(response.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        ui.headerAddress.priceContainer.setVisibility(View.VISIBLE);
        ui.headerAddress.price.setVisibility(View.VISIBLE);
        ui.headerAddress.label.setVisibility(View.VISIBLE);
        ui.headerAddress.chooseButton.setVisibility(View.VISIBLE);
        ui.headerAddress.progress.setVisibility(View.GONE);
        ui.headerAddress.errorContainer.setVisibility(View.GONE);
        ui.headerAddress.callContainer.setVisibility(View.GONE);
        draggableMarker.setDraggable(true);
    }

    /**
     * Same summing rule as the intake overload, applied to a delivery reply.
     */
    private void formatPrice(DeliveryResponse deliveryResponse) {
        final String currency = getString(R.string.rub);
        final Money rubleAmount = MoneyHelper.getAmount(deliveryResponse.getServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        double jamPrice = rubleAmount.getPrice();
        List<ServiceAmount> serviceAmountList = deliveryResponse.getServiceAmountList();
        for (ServiceAmount a : serviceAmountList) {
            if (PriceCalculationUtils.isMoscowAdditional(a)) {
                jamPrice += MoneyHelper.getAmount(a.amounts, CurrencyHelper.CURRENCY_RUB_UID).getPrice();
            }
        }

        String price = PriceHelper.getPrice(jamPrice, "+", currency);
        ui.headerAddress.price.setText(price);
    }

    /**
     * Always unlocks the marker and offers a retry, with three cases. A timeout shows the generic
     * error text. An RPC error whose message matches exactly, including the double space, shows
     * "city not found"; any other RPC error hides the error block and shows the call option
     * instead. Any other failure rebinds retry to a fresh geocode.
     */
    void onCalculateError(Throwable throwable) {
        ui.headerAddress.retryCalculate.setVisibility(View.VISIBLE);
        ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.GONE);
        ui.headerAddress.retryCalculate.setOnClickListener(this::onRetryDeliveryClick);
        ui.headerAddress.priceContainer.setVisibility(View.INVISIBLE);


        if (throwable instanceof SocketTimeoutException) {
            ui.headerAddress.errorText.setText(R.string.could_not_calculate_the_cost_try_again);
            draggableMarker.setDraggable(true);
            ui.headerAddress.errorContainer.setVisibility(View.VISIBLE);
            ui.headerAddress.retryCalculate.setVisibility(View.VISIBLE);
            ui.headerAddress.retryCalculateProgressWheel.setVisibility(View.GONE);
        } else if (throwable instanceof JsonRPCErrorException) {
            draggableMarker.setDraggable(true);
            JsonRPCError error = ((JsonRPCErrorException) throwable).getRpcError();
            if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().equals("Town  not found by Coordinates")) {
                ui.headerAddress.errorText.setText(R.string.city_not_found);
                ui.headerAddress.errorContainer.setVisibility(View.VISIBLE);
                ui.headerAddress.callContainer.setVisibility(View.GONE);
            } else {
                ui.headerAddress.errorText.setText(R.string.could_not_calculate_the_cost_try_again);
                ui.headerAddress.errorContainer.setVisibility(View.GONE);
                ui.headerAddress.callContainer.setVisibility(View.VISIBLE);
            }

        } else {
            draggableMarker.setDraggable(true);
            ui.headerAddress.errorText.setText(R.string.could_not_calculate_the_cost_try_again);
            ui.headerAddress.errorContainer.setVisibility(View.VISIBLE);
            ui.headerAddress.callContainer.setVisibility(View.GONE);
            ui.headerAddress.retryCalculate.setOnClickListener(this::onRetrySubmitClick);
        }
    }

    /**
     * All fields are read only when the BRANCH_MODEL key is present; otherwise every field keeps
     * its default, including a null priceCalcData.
     */
    private void parseArguments() {
        if (getArguments() != null && getArguments().containsKey("BRANCH_MODEL")) {
            branchModel = (Branch) getArguments().getSerializable("BRANCH_MODEL");
            department = (Department) getArguments().getSerializable("DEPARTMENT");
            isSender = getArguments().getBoolean("SENDER");
            priceCalcData = (PriceCalculatorData) getArguments().getParcelable("PCD");
            featureMember = (FeatureMember) getArguments().getSerializable("FEATURE_MEMBER");
            town = (Town) getArguments().getSerializable("TOWN");
            isExpressSelectAddress = getArguments().getBoolean("IS_EXPRESS_SELECT_ADDRESS_INTENT");
        }
    }

    private static GeocoderResponce.Response.GeoObjectCollection extractGeoObjectCollection(GeocoderResponce geocoderResponce) throws Exception {
        return geocoderResponce.response.GeoObjectCollection;
    }

    public static List<FeatureMember> extractFeatureMembers(GeocoderResponce geocoderResponce) throws Exception {
        return geocoderResponce.response.GeoObjectCollection.featureMember;
    }

    /**
     * Выбирает объект, совпадающий с точкой запроса, иначе первый найденный
     */
    public static FeatureMember pickFeatureMember(GeocoderResponce.Response.GeoObjectCollection collection) throws Exception {
        FeatureMember.GeoObject.Point point = collection.metaDataProperty.geocoderResponseMetaData.point;
        List<FeatureMember> featureMember = collection.featureMember;

        if (featureMember == null || featureMember.isEmpty()) {
            return new FeatureMember();
        }

        for (FeatureMember fm : featureMember) {
            if (point.equals(fm.getGeoObject().Point)) {
                return fm;
            }
        }

        return featureMember.get(0);
    }

    /**
     * Log.e with tag "RESULT" and the throwable's message; nothing is shown to the user.
     */
    private static void logRequestError(Throwable throwable) throws Exception {
        Log.e("RESULT", throwable.getMessage());
    }

    /**
     * Camera move completion callback; the completed flag is not checked, so interaction is
     * re-enabled even if the move was interrupted.
     */
    public void enableMapInteraction(boolean completed) {
        mapFragment.setMapNonInteractive(false);
    }

    private void enableMapInteractionOnReady(boolean completed) {
        mapFragment.setMapNonInteractive(false);
    }

    /**
     * Wraps the callback-style request in a Single. Nothing is sent until zip subscribes, and
     * exceptions thrown inside are delivered as onError.
     */
    @SuppressLint("CheckResult")
    private io.reactivex.Single<DeliveryResponse> calculateDelivery(Address addressToRequest) {
        return io.reactivex.Single.create(emitter -> subscribeDeliveryPrice(addressToRequest, emitter));
    }

    @SuppressLint("CheckResult")
    private io.reactivex.Single<IntakeResponse> calculateIntake(Address addressToRequest) {
        return io.reactivex.Single.create(emitter -> subscribeIntakePrice(addressToRequest, emitter));
    }

    private io.reactivex.Single<Town> getTown(String townName) {
        return io.reactivex.Single.create(emitter -> queryTown(townName, emitter));
    }

    /**
     * Adds a placemark without removing earlier ones, so callers clear the map objects first. The
     * (0.5, 1) anchor puts the bottom centre of the icon on the point.
     */
    private void bindMarker(Point target) {
        draggableMarker = mapFragment.ui.map.getMap().getMapObjects().addPlacemark(target,
                ImageProvider.fromResource(requireContext(), R.drawable.marker_select_address),
                new IconStyle(new PointF(0.5f, 1f), RotationType.NO_ROTATION, null, false, true, 1f, null)
        );
    }

    private Point getPointLonLat(String coordinates) {
        coordinates = coordinates.replace(",", ".");
        String[] s = coordinates.split(" ");
        double lat = Double.parseDouble(s[0]);
        double lon = Double.parseDouble(s[1]);
        return new Point(lon, lat);
    }

    /**
     * Flips isBig and reassigns the layout params, which requests a new layout pass on the view.
     */
    public void toggleSize(View target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (isBig) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            isBig = false;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            isBig = true;
        }
        target.setLayoutParams(params);
    }

    /**
     * beginDelayedTransition must come before the size change so ChangeBounds captures the old
     * bounds. The change then animates after 300 ms over 1000 ms with an overshooting curve.
     */
    private void animatedResize(ViewGroup root, View target) {
        Transition transition = new ChangeBounds();
        transition.setStartDelay(300);
        transition.setInterpolator(new AnticipateOvershootInterpolator());
        transition.setDuration(1000);
        TransitionManager.beginDelayedTransition(root, transition);
        toggleSize(target);
    }
}
