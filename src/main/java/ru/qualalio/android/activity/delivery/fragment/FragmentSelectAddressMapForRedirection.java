/*
 * Lets the user pick a point on a map, turns that point into an address through a geocoder, asks
 * the server for a delivery price to that address, and shows either the price or fallback actions
 * such as calling, chatting or redirecting. A settled camera move or the initial position in
 * onCreateView goes to updateAddress, then applyResolvedAddress, then updateCalcDelivery, which
 * chains calculateDelivery and resolveTransportationInternal into handleDeliveryCalculated, and
 * that finally picks a mode through setUiMode. These steps share currentPosition, deliveryAddress,
 * lastDeliveryResponse, mapDepartmentModel, transportationInfo and the disposables list. The next
 * button, the redirect button and getDeliveryAddressRcs dereference lastDeliveryResponse, so they
 * need at least one finished price calculation.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.RotationType;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.SelectDepartmentAddressActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityDUU;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.activity.delivery.duu.models.TransportationInfo;
import ru.qualalio.android.activity.delivery.duu.repository.MapDepartmentModelRepository;
import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.DialogCallBinding;
import ru.qualalio.android.databinding.FragmentSelectAddressRequestDeliveryBinding;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.extensions.AddressKt;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.SelectAddressMapFragment;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.request.CargoStatusRequest;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.YandexGeocoderService;

public class FragmentSelectAddressMapForRedirection extends BaseFragment implements MapListener, CameraListener {
    /**
     * Returned by getFireBaseScreenName as this screen's analytics name.
     */
    private static final String FIREBASE_SCREEN_NAME = "duu_choose_redirect_address_on_map";
    public static final String TAG = FragmentSelectAddressMapForRedirection.class.getName();

    /**
     * Argument keys: getSelectedPoint only checks that ADDRESS_KEY is present, then reads the
     * coordinates from LAT_KEY and LON_KEY.
     */
    public static String CARGO_INDEX = "CARGO_INDEX";
    public static String ADDRESS_KEY = "ADDRESS_KEY";
    public static String LAT_KEY = "LAT_KEY";
    public static String LON_KEY = "LON_KEY";

    /**
     * Only its initializer assigns it in this class; when it is non-null, getCurrentPosition
     * starts from its position string, and openRedirectActivity passes it on.
     */
    public FeatureMember featureModel = null;
    private FragmentSelectAddressRequestDeliveryBinding ui;
    /**
     * The last settled camera target, which is also the position sent to the geocoder; goNext,
     * openRedirectActivity and the retry handlers read it.
     */
    private Point currentPosition;
    /**
     * Replaced by each successful bindMarker call and stays null until the first one succeeds;
     * both setLocation overloads call setDraggable on it right after bindMarker.
     */
    private MapObject draggableMarker;
    /**
     * Read from the arguments in onCreateView before anything else uses it; almost every method
     * dereferences it.
     */
    private OCR cargoOcr;
    public BaseActivity activity;

    /**
     * Each mode selects which header containers setUiMode shows and which click handlers it
     * attaches.
     */
    public enum UiMode {
        ERROR, LOADING, CALL_OR_MESSAGE, CALL, DONE, REDIRECTION
    }

    /**
     * Holds the geocoder, tracking, chat and price subscriptions. disposeAll disposes every entry
     * without removing it, and onDestroy disposes them all again.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    private final CompositeDisposable openScreenRequestDisposable = new CompositeDisposable();
    /**
     * Stays null until the first successful price calculation.
     */
    private DeliveryResponse lastDeliveryResponse = null;
    /**
     * Both fields are filled from the priced department in handleDeliveryCalculated; an empty
     * phone makes the call buttons fall back to the R.string.request_phone_number number.
     */
    private String nameSelectedDepartment = "";
    private String departmentPhoneNum = "";

    /**
     * Overwritten from the arguments in onCreateView and may become null there, a case
     * initActionBar handles separately.
     */
    private RCSType rscType = RCSType.DEFAULT;
    /**
     * A cache of MapDepartmentModel entries looked up by receiver department; addDepartmentModel
     * creates it or adds to it.
     */
    public TransportationInfo transportationInfo;
    public MapDepartmentModel mapDepartmentModel;

    /**
     * The last address the geocoder resolved; goNext passes it to the next screen.
     */
    private Address deliveryAddress;

    /**
     * Builds the order data from the cargo, the shown address and the priced department, then
     * opens one of two screens depending on the response's isPrrUnavailable flag. It needs
     * lastDeliveryResponse and currentPosition to be set.
     */
    public View.OnClickListener goNext = (view -> {
        PriceCalculatorData priceCalculatorData = PriceCalculatorDataCreator.createFromOCRData(getContext(), cargoOcr);

        // The intake date is always one day after now, printed with the dd.MM.yyyy pattern.
        DateTime intakeDate = new DateTime().plusDays(1);
        priceCalculatorData.setDateIntake(DateTimeFormat.forPattern("dd.MM.yyyy").print(intakeDate));
        priceCalculatorData.setReceiverAddress(ui.headerAddress.address.getText().toString());
        priceCalculatorData.setReceiverDepartment(lastDeliveryResponse.getDepartment());

        OrderDeliveryDeliveryCoordinates coordinates = new OrderDeliveryDeliveryCoordinates();

        coordinates.setLongitude(String.valueOf(currentPosition.getLongitude()));
        coordinates.setLatitude(String.valueOf(currentPosition.getLatitude()));

        // When no model was found for the priced department, an empty one is built from the cargo
        // so the next screen always receives a model.
        if (mapDepartmentModel == null) {
            mapDepartmentModel = MapDepartmentModel.fillEmptyFromOcr(cargoOcr);
        }

        boolean prrUnavailable = lastDeliveryResponse.isPrrUnavailable();
        if (prrUnavailable) {
            ChooseCounterPartsForRdActivity.startActivity(getActivity(), coordinates, priceCalculatorData, cargoOcr,
                    new SelectedTransportationResult(
                            mapDepartmentModel, mapDepartmentModel.getFromService(), mapDepartmentModel.getToService()
                    ),
                    getDeliveryAddressRcs(),
                    deliveryAddress);
        } else {
            getActivity().startActivity(DeliveryServicesActivity.createIntent(getActivity(), priceCalculatorData, coordinates, cargoOcr, getDeliveryAddressRcs(), deliveryAddress,
                    mapDepartmentModel)
            );
        }

    });

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Arguments should carry the RCSType and the OCR under their class names, because onCreateView
     * reads both from there.
     */
    public static BaseFragment newInstance(Bundle arguments) {
        FragmentSelectAddressMapForRedirection fragment = new FragmentSelectAddressMapForRedirection();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onMapReady(MapView mapView) {
        setLocation();
    }

    @Override
    public void onCameraPositionChanged(@NonNull Map map, @NonNull CameraPosition cameraPosition, @NonNull CameraUpdateReason cameraUpdateReason, boolean finished) {
        bindMarker(cameraPosition.getTarget());
        if (finished) {
            currentPosition = cameraPosition.getTarget();
            updateAddress(currentPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rscType must be read before initUi, because initUi calls setUiMode and setUiMode picks
        // its label from rscType. cargoOcr must be read before the position, tracking and
        // call-text steps.
        ui = DataBindingUtil.inflate(inflater, R.layout.fragment_select_address_request_delivery, container, false, null);
        rscType = (RCSType) getArguments().getSerializable(RCSType.class.getName());
        cargoOcr = (OCR) getArguments().getParcelable(OCR.class.getName());

        initUi(); //инициализация страницы
        initMapFragment();  //карта
        initActionBar(); //панель сверху
        // The starting point falls back from the argument coordinates, to featureModel, to the
        // cargo's delivery address, to the target department's first address.
        currentPosition = getCurrentPosition(cargoOcr); //начальные координаты
        //добавить в список отслеживаемых
        saveCargoForTracking(cargoOcr.getCargo().getIndex());
        //текст для блока звонка
        fillCallText();
        // Geocodes and prices the starting point even before the map reports ready.
        updateAddress(currentPosition);

        // Tapping the address opens department selection, which handleChangeDepartment does only
        // after a price has arrived.
        ui.headerAddress.address.setOnClickListener(this::handleChangeDepartment);

        ui.fabMapSwitch.setOnClickListener(this::openSelectDepartment);

        ui.headerAddress.markerIcon.setImageResource(R.drawable.ic_map_marker);
        ui.headerAddress.next.setOnClickListener(goNext);
        ui.headerAddress.next.setBackgroundResource(R.drawable.bg_rounded_blue);
        ui.headerAddress.next.setText(R.string.redirection_map_choose_button);

        ui.headerAddress.redirectionButton.setOnClickListener(this::openRedirect);

        View.OnClickListener chat = this::onCreateViewChat;


        ui.headerAddress.chatButton.setOnClickListener(chat);
        ui.headerAddress.chatButtonIco.setOnClickListener(chat);
        ui.headerAddress.chatButtonText.setOnClickListener(chat);

        // Retries without showing the loader; setUiMode(ERROR) later replaces this with
        // onRetryAddressClick, which shows the loader first.
        ui.headerAddress.retryCalculate.setOnClickListener(this::refreshAddress);


        return ui.getRoot();
    }

    private void fillCallText() {
        // Puts the target branch name into the call block's format string.
        ui.headerAddress.callText.setText(String.format(getContext().getString(R.string.request_delivery_call_title_text), cargoOcr.getCargo().getTargetDepartment().getBranch().getBranchName()));
    }

    /**
     * Picks one of four request types from two facts: whether the cargo is delivered, and whether
     * the priced department's branch UID equals the target branch UID. For example, a delivered
     * cargo with equal UIDs gives REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY. A
     * non-delivered cargo with different UIDs gives REQUEST_DELIVERY_OUTSIDE_BRANCH.
     */
    private RCSType getDeliveryAddressRcs() {
        Branch receiverBranch = lastDeliveryResponse.getDepartment().getBranch();
        Branch targetBranch = cargoOcr.getCargo().getTargetDepartment().getBranch();
        boolean sameBranches = receiverBranch.getUID().equals(targetBranch.getUID());

        if (cargoOcr.isDelivered()) {
            return sameBranches ? RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY : RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY;
        } else {
            return sameBranches ? RCSType.REQUEST_DELIVERY : RCSType.REQUEST_DELIVERY_OUTSIDE_BRANCH;
        }
    }

    /**
     * Argument coordinates win over featureModel, which wins over the cargo data;
     * getDeliveryAddress is evaluated in every case, even when it is not used.
     */
    private Point getCurrentPosition(OCR cargoOcr) {
        Point currPos;
        Address currentAddress = AddressKt.getDeliveryAddress(cargoOcr);
        if (getSelectedPoint() != null) {
            currPos = getSelectedPoint();
        } else if (featureModel != null) {
            currPos = getPointLonLat(featureModel.getGeoObject().getPoint().pos);
        } else {
            if (currentAddress != null) {
                currPos = currentAddress.getCoordinates().toPoint();
            } else {
                // Throws if the target department has no addresses, because the code takes element
                // 0 without checking.
                currPos = cargoOcr.getCargo().getTargetDepartment().getAddressesList().get(0).getAddress().getCoordinates().toPoint();
            }
        }
        return currPos;
    }

    /**
     * Parses a "lon lat" string separated by a space, with commas turned into dots first. For
     * example, "10,5 20,25" gives lon 10.5 and lat 20.25, which returns Point(20.25, 10.5). A
     * missing second token or bad number throws.
     */
    private Point getPointLonLat(String pointLan) {

        String[] point = pointLan.replace(",", ".").split(" ");
        double lon = Double.parseDouble(point[0]);
        double lat = Double.parseDouble(point[1]);

        return new Point(lat, lon);
    }

    /**
     * Returns null when there are no arguments or no ADDRESS_KEY; missing LAT_KEY or LON_KEY
     * values read as 0.
     */
    private Point getSelectedPoint() {
        return getArguments() != null && getArguments().containsKey(ADDRESS_KEY) ?
                new Point(getArguments().getDouble(LAT_KEY, 0), getArguments().getDouble(LON_KEY, 0))
                : null;

    }


    /**
     * REQUEST_DELIVERY hides both floating buttons and uses the delivery title. Any other non-null
     * type keeps the redirection title. A null type also makes the map-switch button visible.
     */
    private void initActionBar() {
        if (rscType != null) {
            if (rscType == RCSType.REQUEST_DELIVERY) {
                ui.fab.setVisibility(View.GONE);
                ui.fabMapSwitch.setVisibility(View.GONE);
                initActionBar(getContext().getString(R.string.choose_address_for_delivery_title));
            } else {
                initActionBar(getContext().getString(R.string.redirection_map_toolbar_title));
            }
        } else {
            ui.fabMapSwitch.setVisibility(View.VISIBLE);
            initActionBar(getContext().getString(R.string.redirection_map_toolbar_title));
        }
    }

    /**
     * Shows the loader before asking the geocoder again for the current position.
     */
    void onRetryAddressClick(View view) {
        setUiMode(UiMode.LOADING);
        updateAddress(currentPosition);
    }

    /**
     * The cast works only when the host is SelectAddressMapForRedirectionActivity; any failure in
     * the chain is only logged and leaves the bar unchanged.
     */
    private void initActionBar(String title) {
        try {
            ((SelectAddressMapForRedirectionActivity) getActivity()).setActionBarTitle(title)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left_w, R.color.white)
                    .setActionBarTitleTextViewColorResId(R.color.white)
                    .setActionBarColorResId(R.color.transparent_gray)
                    .setStatusBarColorResId(R.color.black)
                    .setMainToolBar()
                    .showActionBar();
            setHasOptionsMenu(false);
        } catch (Exception e) {
            Log.d("ACTIONBAR", e.getMessage());
        }
    }


    /**
     * Adds the map only when the container is empty, so a map fragment the system restores is
     * reused instead of stacked. commitAllowingStateLoss lets the commit happen even after state
     * is saved.
     */
    private void initMapFragment() {
        if (getMapFragment() == null) {
            FragmentManager fm = getChildFragmentManager();
            SelectAddressMapFragment fragment = SelectAddressMapFragment.newInstance(null);
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.mapLayout, fragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null until the transaction from initMapFragment has run, and the map helpers below
     * dereference it without checking.
     */
    private SelectAddressMapFragment getMapFragment() {
        return (SelectAddressMapFragment) getChildFragmentManager().findFragmentById(R.id.mapLayout);
    }

    /**
     * The parameter is the move callback's finished flag and is ignored, so interaction is
     * re-enabled after every camera move.
     */
    private void enableMapInteraction(boolean finished) {
        getMapFragment().setMapNonInteractive(false);
    }

    /**
     * Places the shadow view directly under the action bar, using the bar height as the top
     * margin, and starts in LOADING.
     */
    private void initUi() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)
                getResources().getDimension(R.dimen.ab_shadow_height));

        lp.topMargin = ((int) getResources().getDimension(R.dimen.ab_size));

        ui.abShadow.setLayoutParams(lp);
        setUiMode(UiMode.LOADING);
    }

    @Override
    public void onFragmentShow(Activity activity) {
        if (activity != null) {
            // Keeps the host as a BaseActivity; a null argument leaves the earlier value in place.
            this.activity = (BaseActivity) activity;
        }
        super.onFragmentShow(activity);
    }

    public void openSelectDepartment(View v) {
        openSelectDepartmentActivity();
    }

    private void openRedirect(View v) {
        openRedirectActivity();
    }

    /**
     * Reopens the same screen as an outside-branch redirection with the current address and
     * coordinates, then finishes this activity so the two do not stack.
     */
    private void openRedirectActivity() {
        rscType = RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY;
        SelectAddressMapForRedirectionActivity.startActivity(getActivity(), featureModel, cargoOcr, lastDeliveryResponse.getDepartment(),
                ui.headerAddress.address.getText().toString(), currentPosition.getLatitude(), currentPosition.getLongitude(), rscType);

        getActivity().finish();
    }

    private void openSelectDepartmentActivity() {
        // Without a priced department, the outside-branch redirection type and the Department from
        // the arguments are used instead.
        RCSType rcsType = lastDeliveryResponse != null && lastDeliveryResponse.getDepartment() != null ? getDeliveryAddressRcs() : RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH;
        Department department = lastDeliveryResponse != null && lastDeliveryResponse.getDepartment() != null ? lastDeliveryResponse.getDepartment() : (Department) getArguments().getSerializable(Department.class.getName());
        // A null department leaves the next screen with no starting point.
        Point initialPoint = department != null ? PointUtil.getPointFromDepartment(department) : null;
        startActivity(SelectOtherDepartmentActivityDUU.getIntent(getContext(),
                initialPoint,
                (OCR) getArguments().getParcelable(OCR.class.getName()), rcsType));
        getActivity().finish();

    }

    public void onCreateViewChat(View v) {

        sendMessageAndOpenChat();
    }

    /**
     * Подписка на отслеживание посылки
     */
    private void saveCargoForTracking(String cargoIndex) {
        disposables.add(NetworkService.with(getContext()).api()
                .getCargoStatusByIds(new CargoStatusRequest(Collections.singletonList(cargoIndex), false, false))
                .subscribe(result -> { }, throwable -> Log.d(TAG, "saveCargoForTracking: " + throwable.getMessage())));
    }

    /**
     * отрисовка маркера (одновременно перемещение его) на карте
     *
     * @param point точка, на которую становится маркер
     */
    private void bindMarker(@NonNull Point point) {

        MapFragment mapFragment = getMapFragment();
        try {
            mapFragment.ui.map.getMap().getMapObjects().clear();
            draggableMarker = mapFragment.ui.map.getMap().getMapObjects().addPlacemark(
                    point,
                    ImageProvider.fromResource(getContext(), R.drawable.ic_map_marker),
                    new IconStyle(
                            new PointF(0.5f, 1.0f),
                            RotationType.NO_ROTATION,
                            null,
                            false,
                            true,
                            0.5f,
                            null
                    )
            );

        } catch (Exception ex) {
            CrashHelper.recordException(ex);
        }
    }

    /**
     * The given text is shown right away, but the geocoder result from updateAddress replaces it
     * later.
     */
    public void setLocation(String address, Point position) {
        ui.headerAddress.address.setText(address);
        currentPosition = position;
        bindMarker(position);
        draggableMarker.setDraggable(true);
        moveToGeographicalPoint(currentPosition);
        updateAddress(currentPosition);
    }

    public void updateLocation(Point point) {
        // The keyboard is shown and then hidden, so it ends up closed whatever its state was.
        KeyboardUtil.showKeyboard(getContext());
        KeyboardUtil.hideKeyboard(getActivity());
        bindMarker(point);
        updateAddress(point);
        moveToGeographicalPoint(point);
    }

    /**
     * Used from onMapReady with the starting position; it does not geocode, because onCreateView
     * already did.
     */
    public void setLocation() {
        bindMarker(currentPosition);
        draggableMarker.setDraggable(true);
        moveToGeographicalPoint(currentPosition);
    }

    /**
     * Moves to zoom 14 with no azimuth or tilt, using a one-second smooth animation, and
     * re-enables map interaction when the move ends.
     */
    private void moveToGeographicalPoint(Point point) {
        MapFragment mapFragment = getMapFragment();
        mapFragment.ui.map.getMap().move(
                new CameraPosition(point,
                        14.0f,
                        0.0f,
                        0.0f),
                new Animation(Animation.Type.SMOOTH, 1),
                this::enableMapInteraction);
    }

    /**
     * загрузка текущей гео-позиции в гео-кодер -> распознавание ее и получение полного адреса с координатами
     *
     * @param point текущая точка на карте
     */
    private void updateAddress(final Point point) {

        disposables.add(YandexGeocoderService.with(getContext())
                .api()
                .getObjects("json", String.format(Locale.ENGLISH, "%f,%f",
                        point.getLongitude(),
                        point.getLatitude())
                )
                .map(FragmentSelectAddressMapForRedirection::extractGeoObjectCollection)
                .map(FragmentSelectAddressMapForRedirection::selectFeatureMember)
                .compose(RxUtils.ui())
                .subscribe(this::applyResolvedAddress, this::handleAddressLookupError));
    }

    /**
     * Builds an Address from the geocoder's address line and the found object's own point, not
     * from the marker position. It shows the line and starts pricing. Without a geo object, the
     * call-or-message block is shown instead.
     */
    private void applyResolvedAddress(FeatureMember featureMember) throws Exception {
        FeatureMember.GeoObject geoObject = featureMember.GeoObject;
        Address address;
        if (geoObject != null) {
            FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData meta = geoObject.metaDataPropertyX.GeocoderMetaData;
            FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.AddressDetails details = meta.AddressDetails;
            FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.Address metaAddress = meta.Address;
            address = new Address();
            address.setRawAddress(details.Country.AddressLine);
            Point currPoint = PointUtil.getPointFromYandex(featureMember.GeoObject.Point);
            GeoPosition geoPosition = new GeoPosition();
            geoPosition.setLongitude(String.valueOf(currPoint.getLongitude()));
            geoPosition.setLatitude(String.valueOf(currPoint.getLatitude()));
            address.setCoordinates(geoPosition);
            ui.headerAddress.address.setText(details.Country.AddressLine);
            deliveryAddress = address;
            updateCalcDelivery(address);
        } else {
            setUiMode(UiMode.CALL_OR_MESSAGE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCalcDelivery(Address address) {
        // Disposing every earlier subscription keeps a slower, older calculation from overwriting
        // the result for the new address.
        disposeAll(disposables);
        setUiMode(UiMode.LOADING);

        // The price is fetched first and then the transportation model for the returned
        // department. doOnError switches to CALL, and the empty error consumer stops RxJava from
        // treating the error as unhandled.
        disposables.add(
                calculateDelivery(address)
                        .flatMap(this::resolveTransportationInternal)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::handleCalcDeliveryError)
                        .subscribe(this::handleDeliveryCalculated, error -> { })
        );
    }

    @SuppressLint("CheckResult")
    private Single<DeliveryResponse> calculateDelivery(Address address) {
        // Turns the callback-style price request into a Single.
        return Single.create(emitter -> requestDeliveryPrice(address, emitter));
    }

    /**
     * Sends the cargo's total weight, total volume and largest dimension together with the
     * address. The error is forwarded only while the emitter is live, because onError on a
     * disposed Single emitter goes to RxJava's global error handler.
     */
    public void requestDeliveryPrice(Address address, SingleEmitter<DeliveryResponse> emitter) throws Exception {

        double totalWeight = cargoOcr.getCargo().getTotalWeight();
        double totalVolume = cargoOcr.getCargo().getTotalVolume();
        Double maxDimension = cargoOcr.getCargo().getMaxDimension();

        IntakeDeliveryParams params = new IntakeDeliveryParams();
        params.setMaxDimension(maxDimension);
        params.setTotalVolume(totalVolume);
        params.setTotalWeight(totalWeight);
        params.setAddress(address);

        NetworkServiceV2_1.with(getContext())
                .api()
                .getDeliveryPrice(params)
                .compose(RxUtils.ui())
                .subscribe(emitter::onSuccess, error -> {
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                    }
                });

    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds a local topic model that says one message, none unread, created now, and opens it.
     * REORDER_TO_FRONT brings an existing chat activity forward instead of starting a second one.
     */
    public void openChatTopic(String subject, Integer topicId) {
        setUiMode(UiMode.CALL_OR_MESSAGE);
        FeedbackTopicModel feedbackTopicModel = new FeedbackTopicModel();
        feedbackTopicModel.setId(topicId);
        feedbackTopicModel.setUnreadMessagesCount(0);
        feedbackTopicModel.setMessageCount(1);
        feedbackTopicModel.setSubject(subject);
        feedbackTopicModel.setDateCreated(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").print(new DateTime()));

        Intent topicIntent = new Intent(getContext(), FeedbackTopicMessagesActivity.class);
        topicIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        topicIntent.putExtra("MODEL", feedbackTopicModel);

        getActivity().startActivity(topicIntent);
    }

    /**
     * Leaves the loader that sendMessageAndOpenChat showed and reports the failure.
     */
    public void showChatCreateError(String subject, Throwable error) {
        setUiMode(UiMode.CALL_OR_MESSAGE);
        showToast(error, subject);
    }

    private void callPhoneNumber(String phoneNum, AlertDialog dialog, View v) {
        IntentHelper.openDialler(getActivity(), phoneNum);
        dialog.dismiss();
    }

    /**
     * Shows the formatted number; Cancel only closes the dialog, while Call opens the dialer with
     * the raw number and then closes the dialog.
     */
    private void showPhoneNumberDialog(String phoneNum) {
        DialogCallBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_call, null, false, null);
        binding.textCall.setText(PhoneHelper.formatPhone(phoneNum));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.show();
        binding.cancel.setOnClickListener((v) -> {
            dismissDialog(dialog, v);

        });
        binding.call.setOnClickListener((v) -> {
            callPhoneNumber(phoneNum, dialog, v);
        });
    }

    /**
     * Works because doCreateFeedbackTopic emits an int, which is boxed to Integer; any other type
     * would throw ClassCastException here.
     */
    private static Integer toIntegerInternal(Object input) {
        return (Integer) input;
    }

    /**
     * DONE shows the price container, label, price and next button. LOADING shows the container,
     * label and progress, and keeps the price INVISIBLE so the layout does not jump. ERROR,
     * CALL_OR_MESSAGE, CALL and REDIRECTION each show only their own container.
     */
    private void setUiMode(final UiMode mode) {
        ui.headerAddress.priceContainer.setVisibility(mode == UiMode.DONE || mode == UiMode.LOADING ? View.VISIBLE : View.GONE);
        ui.headerAddress.price.setVisibility(mode == UiMode.DONE ? View.VISIBLE : View.INVISIBLE);

        // REQUEST_DELIVERY gets the delivery-address label, and every other type, null included,
        // gets the price label.
        if (rscType != RCSType.REQUEST_DELIVERY) {
            ui.headerAddress.label.setText(R.string.redirection_map_price_label);
        } else {
            ui.headerAddress.label.setText(R.string.label_address_deliver);
        }
        ui.headerAddress.label.setVisibility(mode == UiMode.DONE || mode == UiMode.LOADING ? View.VISIBLE : View.GONE);
        ui.headerAddress.next.setVisibility(mode == UiMode.DONE ? View.VISIBLE : View.GONE);
        ui.headerAddress.progress.setVisibility(mode == UiMode.LOADING ? View.VISIBLE : View.GONE);
        ui.headerAddress.errorContainer.setVisibility(mode == UiMode.ERROR ? View.VISIBLE : View.GONE);
        ui.headerAddress.callContainer.setVisibility(mode == UiMode.CALL_OR_MESSAGE ? View.VISIBLE : View.GONE);
        ui.headerAddress.redirectionContainer.setVisibility(mode == UiMode.REDIRECTION ? View.VISIBLE : View.GONE);
        ui.headerAddress.newCallContainer.setVisibility(mode == UiMode.CALL ? View.VISIBLE : View.GONE);

        switch (mode) {
            case DONE:
                break;
            case ERROR:
                ui.headerAddress.retryCalculate.setOnClickListener(this::onRetryAddressClick);
                break;
            case CALL_OR_MESSAGE:
                // The department number is used when the last price response gave one; otherwise
                // the button dials R.string.request_phone_number.
                try {
                    if (!TextUtils.isEmpty(departmentPhoneNum)) {
                        ui.headerAddress.call.setOnClickListener(this::departmentPhone);
                    } else {
                        ui.headerAddress.call.setOnClickListener((v) -> {
                            showPhoneNumberDialog(getString(R.string.request_phone_number));
                        });
                        Log.d(TAG, "Receivers branch phone is null, wtf server dude ?");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Receivers branch phone is null, wtf server-dude ?");
                    ui.headerAddress.call.setOnClickListener(this::supportPhone);

                }
                break;
            // Each branch ends with break, so CALL never falls through into the REDIRECTION text.
            case CALL:
                try {
                    if (!TextUtils.isEmpty(departmentPhoneNum)) {
                        ui.headerAddress.newCallButton.setOnClickListener(this::newCallDepartmentPhone);
                        break;
                    } else {
                        ui.headerAddress.newCallButton.setOnClickListener(this::requestPhoneCall);
                        Log.d(TAG, "Receivers branch phone is null, wtf server dude ?");
                        break;
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Receivers branch phone is null, wtf server-dude ?");
                    ui.headerAddress.newCallButton.setOnClickListener(this::requestPhone);
                    break;
                }
            case REDIRECTION:
                // Fills the text with the cargo's target branch name and the priced department's
                // name.
                ui.headerAddress.redirectionText.setText(String.format(getContext().getString(R.string.request_redirection_title_text),
                        cargoOcr.getCargo().getTargetDepartment().getBranch().getBranchName(),
                        nameSelectedDepartment));
                break;
        }
    }

    /**
     * Does nothing until a price has arrived.
     */
    void handleChangeDepartment(View view) {
        if (lastDeliveryResponse != null) {

            SelectDepartmentAddressActivity.startActivityForResultRD(getActivity(), false, PriceCalculatorDataCreator.createFromOCRData(
                    getContext(), cargoOcr
            ), false);
        }
    }

    public void departmentPhone(View view) {
        showPhoneNumberDialog(departmentPhoneNum);
    }

    public void newCallDepartmentPhone(View view) {
        showPhoneNumberDialog(departmentPhoneNum);
    }

    public void supportPhone(View view) {
        showPhoneNumberDialog(getString(R.string.request_phone_number));
    }

    public void requestPhoneCall(View view) {
        showPhoneNumberDialog(getString(R.string.request_phone_number));
    }

    private void requestPhone(View view) {
        showPhoneNumberDialog(getString(R.string.request_phone_number));
    }

    /**
     * Unlike onRetryAddressClick, it does not switch to LOADING first.
     */
    public void refreshAddress(View view) {
        updateAddress(currentPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        openScreenRequestDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both helpers are called so the keyboard closes whether it belongs to this view or to the
        // activity window.
        KeyboardUtil.hideKeyboardFromFragment(getContext(), ui.getRoot());
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * Opens a support chat by creating a topic whose title and first message name the cargo and
     * the shown address. The topic is created on the io scheduler and opened on the main thread
     * with the returned id; failures show a toast.
     */
    private void sendMessageAndOpenChat() {
        setUiMode(UiMode.LOADING);
        String address = ui.headerAddress.address.getText().toString();
        String cargoIndex = cargoOcr.getCargo().getCargoIndex();

        String topicTitle = String.format("Заказ доставки %s", cargoIndex);
        String topicMessageText = String.format("Хочу заказать доставку груза %s по адресу: %s", cargoIndex, address);

        List<Disposable> disposables = this.disposables;
        Single<Object> single = Single.create(emitter -> doCreateFeedbackTopic(topicTitle, topicMessageText, emitter));

        disposables.add(
                single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(FragmentSelectAddressMapForRedirection::toIntegerInternal)
                        .doOnError(error -> showChatCreateError(cargoIndex, error))
                        .subscribe(topicId -> openChatTopic(topicTitle, topicId), error -> { })
        );
    }

    /**
     * Calls the API synchronously, so it must run off the main thread, as the io subscription
     * above ensures. A JSON "error" object becomes onError with its message, and a "topicId"
     * becomes onSuccess. A null reply becomes an empty Throwable. A reply with neither field emits
     * nothing.
     */
    public void doCreateFeedbackTopic(String title, String deliveryOrderTemplate, SingleEmitter<Object> emitter) throws Exception {
        OAuthData oauthData = OAuthData.create(getContext());
        UserData userData = UserData.create(getContext());
        try {
            JSONObject object = ApiClient.createFeedbackTopic(oauthData.getAccessToken(), userData.getName(), title, deliveryOrderTemplate, null);
            if (object != null) {
                if (!object.isNull("error")) {
                    emitter.onError(new Throwable(object.getJSONObject("error").getString("message")));
                } else {
                    if (!object.isNull("topicId")) {
                        int topicId = object.getInt("topicId");
                        emitter.onSuccess(topicId);
                    }
                }
            } else {
                emitter.onError(new Throwable());
            }

        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Stores the response and the department's phone and name, then chooses the mode. For example,
     * a model price of 120.2 is rounded up to 121 and a RUB delivery price of 300 is added, so
     * "421" and the ruble sign are shown.
     */
    private void handleDeliveryCalculated(DeliveryResponse deliveryResponse) {
        lastDeliveryResponse = deliveryResponse;
        departmentPhoneNum = deliveryResponse.getDepartment().getPhoneListString();
        nameSelectedDepartment = lastDeliveryResponse.getDepartment().getDepartmentName();
        boolean hasAddressChange = cargoOcr.hasAnyClientAction(Arrays.asList(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_BETWEEN_BRANCH, ClientCargoActionType.REQUEST_DELIVERY_WITH_BRANCH_CHANGE));

        // Delivery outside the target branch is offered only when the cargo already has a
        // branch-change action; otherwise the user is sent to call or chat.
        if (isMarkerDeliveryOutOfBranch() && !hasAddressChange) {
            setUiMode(UiMode.CALL_OR_MESSAGE);
        } else {

            if (lastDeliveryResponse.getServiceAmount().amounts.size() > 0) {
                // transportationInfo is non-null here, because resolveTransportationInternal
                // either found a model in it or created it through addDepartmentModel.
                mapDepartmentModel = transportationInfo.findModelByReceiverDepartment(deliveryResponse.getDepartment(), cargoOcr);
                long priceDuu = 0;

                if (mapDepartmentModel != null) {
                    priceDuu += BigDecimal.valueOf(mapDepartmentModel.calculatePrice()).setScale(0, RoundingMode.CEILING).longValue();
                }

                // The (long) cast drops any fractional part of the RUB amount.
                long priceDelivery = (long) CurrencyHelper
                        .getMoneyWithTargetCurrency(lastDeliveryResponse.getServiceAmount().amounts, CurrencyHelper.Currency.RUB)
                        .getPrice();

                long summ = priceDelivery + priceDuu;

                ui.headerAddress.price.setText(NumberFormatter.formatAsInteger((int) summ) + " " + getString(R.string.rub));
                setUiMode(UiMode.DONE);
            } else {
                setUiMode(UiMode.ERROR);
            }
        }
    }

    /**
     * Stores the fetched model in the cache and returns the response unchanged, so the call can
     * sit inside the Rx map step.
     */
    public DeliveryResponse addDepartmentModel(DeliveryResponse deliveryResponse, MapDepartmentModel mapDepartmentModel) throws Exception {
        if (transportationInfo != null) {
            transportationInfo.addMapDepartmentModel(mapDepartmentModel, cargoOcr);
        } else {
            transportationInfo = new TransportationInfo(Collections.singletonList(mapDepartmentModel));
        }
        return deliveryResponse;
    }

    /**
     * Prefers the candidate whose point equals the point the geocoder reports for the request, and
     * otherwise takes the first one. An empty or null list yields a fresh FeatureMember.
     */
    private static FeatureMember selectFeatureMember(
            GeocoderResponce.Response.GeoObjectCollection collection)
            throws Exception {
        FeatureMember.GeoObject.Point targetPoint = collection.metaDataProperty.geocoderResponseMetaData.point;

        List<FeatureMember> candidates = collection.featureMember;
        if (candidates == null || candidates.isEmpty()) {
            return new FeatureMember();
        }

        for (FeatureMember feature : candidates) {
            if (targetPoint.equals(feature.getGeoObject().Point)) {
                return feature;
            }
        }

        return candidates.get(0);
    }

    private static GeocoderResponce.Response.GeoObjectCollection extractGeoObjectCollection(
            GeocoderResponce geocoderResponce)
            throws Exception {
        return geocoderResponce.response.GeoObjectCollection;
    }

    private void handleAddressLookupError(Throwable throwable) throws Exception {
        Log.e("RESULT", String.valueOf(throwable.getMessage()));
        setUiMode(UiMode.ERROR);
    }

    /**
     * True only for REQUEST_DELIVERY when the target and priced branch UIDs differ;
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean isMarkerDeliveryOutOfBranch() {
        String receiverBranchUid = cargoOcr.getCargo().getTargetDepartment().getBranch().getUID();
        String senderBranchUid = lastDeliveryResponse.getDepartment().getBranch().getUID();

        boolean isCorrectBranch = TextUtils.equals(receiverBranchUid, senderBranchUid);

        boolean isDelivery = rscType == RCSType.REQUEST_DELIVERY;

        return isDelivery && !isCorrectBranch;
    }

    /**
     * Sets CALL on any failure in the price chain.
     */
    void handleCalcDeliveryError(Throwable throwable) {
        Log.d(TAG, "updateCalcDelivery RX chain: " + throwable.getMessage());
        throwable.printStackTrace();
        setUiMode(UiMode.CALL);
    }

    /**
     * Takes the model from the cache when it holds one for the returned department. Otherwise it
     * fetches the model for the target-to-receiver pair and caches it through addDepartmentModel.
     * The mapDepartmentModel field is reset to null before a fetch.
     */
    SingleSource<DeliveryResponse> resolveTransportationInternal(DeliveryResponse deliveryResponse) throws Exception {
        MapDepartmentModel field = null;
        if (transportationInfo != null) {
            field = transportationInfo.findModelByReceiverDepartment(deliveryResponse.getDepartment(), cargoOcr);
        }
        mapDepartmentModel = field;
        if (field != null) {
            return Single.just(deliveryResponse);
        } else {
            MapDepartmentModelRepository repository = new MapDepartmentModelRepository(NetworkServiceV2_1.with(getActivity()));

            return repository.getTransportationInfo(cargoOcr.getCargo().getTargetDepartment(), deliveryResponse.getDepartment(), cargoOcr)
                    .map(model -> addDepartmentModel(deliveryResponse, model));
        }

    }

    /**
     * Disposes each entry but leaves them in the list; disposing one that is already finished has
     * no effect.
     */
    private void disposeAll(List<Disposable> disposables) {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
