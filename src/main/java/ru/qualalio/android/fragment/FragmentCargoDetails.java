/*
 * Shows one cargo's details: a sliding panel with the status history and actions sits over a map
 * that marks the origin, the destination and the cargo's last known position. Loading starts in
 * onViewCreated, where the cargo record, an active-issuance-orders flag and, for signed-in users,
 * linked personal areas are fetched together. The result fills the from/to hint, the status list
 * and, once the child map fragment reports ready, the map objects. Map readiness and data arrival
 * may come in either order, so whichever finishes second draws the map. Every request joins one
 * CompositeDisposable that pause and stop clear, and a shared counter keeps the loader visible
 * until every started load has ended.
 */
package ru.qualalio.android.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Alignment;
import com.yandex.mapkit.logo.HorizontalAlignment;
import com.yandex.mapkit.logo.VerticalAlignment;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import listhelpers.EdgeColorHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CancelSuspensionInfoActivity;
import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.OnlinePaymentSearchActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityDUU;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.order.OrderCheckDeliveryActivity;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PinIconData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.FragmentCargoDetailsBinding;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.DocType;
import ru.qualalio.android.enumType.PictureFileExtension;
import ru.qualalio.android.extensions.AddressKt;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.firebase.NotificationUtils;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.DepartmentTypes;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.helper.FragmentCargoDetailsHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PushEventTracker;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.TouchHelper;
import ru.qualalio.android.listeners.MainBottomMenuDialogInterface;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.DocUrlRequest;
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.request.RequestCargoDeliveryBySmsPoaListParamCreator;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.CargoStatuses;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import app.db.CargoSearchFilter;

import drawables.DrawableTints;
import viewhelpers.ViewSizeHelper;

/**
 * Фрагмент деталей заявки. На фрагменте показываются детали заявки и дальнейшее ее перемещение на карте.
 */
public class FragmentCargoDetails extends BaseFragment implements MapListener {

    /**
     * Log tag; loadDataError writes the failure message under it.
     */
    public static final String TAG = FragmentCargoDetails.class.getSimpleName();

    /**
     * Zoom used by moveAndZoom when the cargo's current geo position is known, so the map centres
     * on that position alone instead of fitting both pins.
     */
    private static final float TRACKING_CARGO_ZOOM = 8;
    /**
     * Radius of the tracking circle drawn around the cargo's last known position. MapKit circles
     * take their radius in metres, so this is a 20 km area rather than an exact spot.
     */
    private static final int TRACKING_CIRCLE_RADIUS = 20000;
    private static final int TRACKING_CIRCLE_STROKE_WIDTH = 2;

    /**
     * Host activity, assigned in onAttach and set to null in onDetach. The animator listeners and
     * layoutPanels check it for null because they can fire after detach.
     */
    private CargoDetailsActivity activity;

    private FragmentCargoDetailsBinding ui;

    /**
     * Cached result of the active-issuance-orders request. Null means it has not been fetched yet,
     * so hasActiveIssuanceOrders makes the network call only the first time; reloadData keeps the
     * cached value.
     */
    private Boolean hasActiveIssuanceOrders;

    /**
     * Holds every request started by this screen. It is cleared on pause, on stop, on a load error
     * and after leaving for the department picker, which drops all pending results at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Reference to the main load alone, kept apart from the composite so onPause can tell whether
     * that particular load was still running when it cleared everything.
     */
    private Disposable dataDisposable;
    /**
     * Set by onPause when the main load was cut off, and read and reset by onResume to start the
     * load again.
     */
    private boolean dataLoadInterrupted = false;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Error dialog built in onAttach. Its retry action reruns loadData and its cancel action goes
     * back; showForwarderError passes its own retry action instead.
     */
    private DialogServerLoadError dialogServerError;
    /**
     * Disposables handed over by the bottom menu dialog through its callback, cleared in onStop so
     * that dialog's requests end with the screen.
     */
    private CompositeDisposable dialogDisposable;

    /**
     * Loaded cargo record. When non-null it short-circuits the network fetch in
     * getOCRByCargoIndex, and isOcrLoaded uses it to decide whether onMapReady can draw. It may be
     * pre-filled from the arguments in onCreate.
     */
    private OCR ocr;
    /**
     * Set only when the signed-in request succeeds. It stays null for signed-out users, which
     * turns the pay button off in initCargoStatusListView.
     */
    private LinkedPersonalAreas personalAreas = null;
    /**
     * Collection created in onMapReady. fillMap adds to it and only runs once the map is loaded,
     * so it is never touched while null.
     */
    private MapObjectCollection mapObjects;

    /**
     * Reset in onCreateView and reported in handleLoadedOcr, so it measures the time from building
     * the view to the arrival of the data.
     */
    private final TimeTracker timeTracker = new TimeTracker();

    /**
     * Panel height fraction at which the sliding panel anchors. computeAnimatedViews uses the same
     * value as the offset where the action bar starts changing colour, so both stay in step.
     */
    private static final float ANCHOR_POINT = 0.3f;
    /**
     * Added in initSlidingUpPanel and removed in onDetach. On each slide step it forces a redraw
     * of the panel views and scrubs the colour animators to match the new offset.
     */
    private final SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            ui.dragView.invalidate();
            ui.slidingUpPanelLayout.invalidate();
            ui.contentContainer.invalidate();
            computeAnimatedViews(slideOffset);
        }

        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        }
    };
    //общая анимация ActionBar
    private ValueAnimator actionBarColorAnimator;
    /**
     * The four animators are never started. computeAnimatedViews sets their play time directly, so
     * each colour follows the panel position instead of running on a clock.
     */
    private ValueAnimator actionBarTitleColorAnimator;
    private ValueAnimator actionBarHomeButtonColorAnimator;
    private ValueAnimator statusBarAnimator;

    /**
     * Menu item created in onCreateOptionsMenu. The home-button animator retints its icon in step
     * with the back arrow, and onOptionsItemSelected compares against it.
     */
    private MenuItem additionallyMenuItem;
    /**
     * Height of the status bar read in onViewCreated. It is added to the action-bar size wherever
     * views must sit below both bars.
     */
    private int statusBarHeight;

    /**
     * Set by onMapReady. handleLoadedOcr draws the map only after this is true; otherwise
     * onMapReady does the drawing later.
     */
    private boolean isMapLoaded = false;

    /**
     * Screen name sent with the screen and screen-error analytics events.
     */
    private static final String SCREEN_NAME = "Детальный экран груза";

    /**
     * Registered at field initialization because the activity result API requires registration
     * before the fragment is started. The user's grant or denial arrives in onPermissionGranted.
     */
    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionGranted);

    /**
     * Number of loads currently running, as counted by loadingVisible. The loader shows while it
     * is above zero.
     */
    private Integer counterShowLoader = 0;

    /**
     * Метод для инициализации фрагмента
     */
    public static FragmentCargoDetails newInstance(Bundle args) {
        // Factory used to create the fragment. A null bundle is replaced with an empty one, so
        // later getArguments calls in getCargoIndex and onBackPressed do not return null.
        FragmentCargoDetails fragment = new FragmentCargoDetails();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cargo record passed in the arguments under the OCR class name becomes the cached ocr.
        // The first getOCRByCargoIndex call then skips the network fetch.
        Bundle params = getArguments();
        if (params != null) {
            ocr = params.getParcelable(OCR.class.getName());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to CargoDetailsActivity; any other host throws
        // ClassCastException here.
        activity = (CargoDetailsActivity) context;

        // Built here because it needs the context and the cargo index. The activity must already
        // be assigned above, since the cancel action binds to it.
        dialogServerError = createDialogServerError(context);
    }

    private String getCargoIndex() {
        // The cargo index comes from the "CODE" argument. It is null when that key is missing,
        // which onViewCreated treats as an error.
        return getArguments().getString("CODE");
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        SlidingUpPanelLayout.PanelState thisState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        if (ui.slidingUpPanelLayout != null) {
            if (ui.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                    || ui.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED
                    || ui.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING) {
                // Resets the status list to its first item so the collapsed panel shows the top of
                // the list.
                ui.fragmentCargoDetailsBottomPanelRv.scrollToPosition(0);
                ui.slidingUpPanelLayout.setPanelState(thisState);
                return false;
            } else if (ui.slidingUpPanelLayout.getPanelState() == thisState) {
                if (getArguments().getBoolean("FROM_NOTIFICATION", false)) {
                    MainActivity.reorderToTop(activity);
                }
                return true;
            }
        }
        // Reached when the panel view is null or in a state the checks above do not cover, such as
        // hidden. It does the same as the collapsed case.
        if (getArguments().getBoolean("FROM_NOTIFICATION", false)) {
            MainActivity.reorderToTop(activity);
        }
        return true;
    }

    /**
     * Вызывается, когда экран был создан и отображен на экране
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Without a cargo index nothing can be requested, so the screen shows an error and leaves
        // before any view setup or load.
        String cargoIndex = getCargoIndex();
        if (TextUtils.isEmpty(cargoIndex)) {
            showToast(R.string.unknow_err, getCargoIndex());
            returnToMainActivity();
            return;
        }

        sendFireabaseDataEvent(cargoIndex);

        initActionBar();
        initMap();

        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Only when a status-bar height is known is the action-bar gradient pushed below it. With
        // a height of 0 the gradient keeps its layout position.
        statusBarHeight = StausBarHelper.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams abParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen.ab_size));
            abParams.topMargin = statusBarHeight;
            ui.abGradient.setLayoutParams(abParams);
        }

        RelativeLayout.LayoutParams abShadowParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.ab_shadow_height));
        // The shadow always sits just under the action bar, for example 24 + 56 = 80 px from the
        // top with a 24 px status bar and a 56 px bar.
        abShadowParams.topMargin = statusBarHeight + (int) getResources().getDimension(R.dimen.ab_size);
        ui.abShadow.setLayoutParams(abShadowParams);

        TouchHelper.disableTouch(ui.fromToMapHint.fromToContainer);

        // The animators must exist before layoutPanels registers the slide listener, because
        // computeAnimatedViews uses all four without null checks.
        initActionBarColorAnimator();
        initActionBarTitleColorAnimator();
        initActionBarHomeButtonColorAnimator();
        initStatusBarColorAnimator();

        // The from/to hint starts fully transparent; layoutPanels fades it in once the map frame
        // has a measured size.
        ui.fromToMapHint.fromToContainer.setAlpha(0.0f);
        ViewSizeHelper.observeSize(ui.mapFrame, false, this::layoutPanels);

        // Started last, after the views and animators it updates have been set up.
        loadData();
    }

    /**
     * Clearing the cached record forces getOCRByCargoIndex to fetch again. The active-issuance
     * flag stays cached.
     */
    public void reloadData() {
        ocr = null;
        loadData();
    }

    private void loadData() {

        // The inner zip fetches the record and the active-issuance flag and stores the flag. The
        // outer zip also waits for the personal areas. All three must succeed, and a failure of
        // any one goes to loadDataError.
        Single<OCR> api = Single.zip(
                Single.zip(getOCRByCargoIndex(getCargoIndex()), hasActiveIssuanceOrders(), this::storeActiveIssuanceOrders),
                loadPersonalArea(), FragmentCargoDetails::combineOcrWithAreas
        );

        // doOnSubscribe raises the loader counter and doFinally lowers it, whether the load
        // succeeds, fails or is disposed.
        dataDisposable = api
                .compose(RxUtils.ui())
                .doOnSubscribe(this::showLoadingForData)
                .doFinally(this::hideLoadingAfterData)
                .subscribe(
                        this::handleLoadedOcr,
                        this::loadDataError
                );
        compositeDisposable.add(dataDisposable);

    }

    /**
     * Returns the record unchanged. The areas are already stored by setPersonalAreas in
     * loadPersonalArea, so this zip step only makes the load wait for them.
     */
    private static OCR combineOcrWithAreas(OCR ocr, LinkedPersonalAreas areas) throws Exception {
        return ocr;
    }

    void setPersonalAreas(LinkedPersonalAreas areas) throws Exception {
        personalAreas = areas;
    }

    void showLoadingForData(Disposable disposable) throws Exception {
        loadingVisible(true);
    }

    void hideLoadingAfterData() throws Exception {
        loadingVisible(false);
    }

    /**
     * Clearing the composite also drops any other pending request before the error dialog offers a
     * retry, which calls loadData.
     */
    void loadDataError(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable.getMessage()));
        compositeDisposable.clear();
        screenEventTracker.sendScreenErrorEvent(requireContext(), SCREEN_NAME);
        dialogServerError.show(throwable);
    }

    public Single<OCR> getOCRByCargoIndex(String cargoIndex) {
        // A cached record is reused as is; otherwise the record is requested by cargo index and
        // unwrapped from the response.
        return (ocr != null)
                ? Single.just(ocr)
                : NetworkServiceV2_1.with(getActivity()).
                api().
                getOCRByCargoIndex(new OCRGetRequest(cargoIndex))
                .map(response -> response.ocr);
    }

    private Single<Boolean> hasActiveIssuanceOrders() {
        // Returns the cached flag when present. Otherwise the delivery list request is built with
        // the fixed arguments below and reduced to a Boolean by CargoSearchFilter.CARGO_DETAILS.
        if (this.hasActiveIssuanceOrders != null) {
            return Single.just(this.hasActiveIssuanceOrders);
        }
        ListParams params = RequestCargoDeliveryBySmsPoaListParamCreator.INSTANCE.createParams(4, 1,
                null, null, null, null,"45bdf6e0-e30e-42d7-8442-b0f632031da7");
        return NetworkServiceV2_1.with(getActivity()).api()
                .getCargoDeliveryList(params).map(CargoSearchFilter.CARGO_DETAILS)
                .compose(RxUtils.ui());
    }

    /**
     * Stores the fetched flag so later loads and handleLoadedOcr can read it, and passes the
     * record on unchanged.
     */
    private OCR storeActiveIssuanceOrders(OCR ocr, Boolean result) throws Exception {
        this.hasActiveIssuanceOrders = result;
        return ocr;
    }

    private Single<LinkedPersonalAreas> loadPersonalArea() {
        // Only signed-in users have personal areas to fetch. Others get an empty object that is
        // not stored, so personalAreas stays null for them.
        if (OAuthData.create(requireContext()).isSigned()) {
            return NetworkServiceV2_1.with(getContext())
                    .api()
                    .getCisInfo(new ListParams())
                    .map(FragmentCargoDetails::extractAreas)
                    .doOnSuccess(this::setPersonalAreas);
        }

        return Single.just(new LinkedPersonalAreas());
    }

    private static LinkedPersonalAreas extractAreas(CisGetResponse response) throws Exception {
        return response.getCis().getAreas();
    }

    /**
     * The record is stored before the status list and the hint are built, because both read the
     * field rather than the parameter. The map is drawn here only if it is already loaded;
     * otherwise onMapReady draws it when the map becomes ready.
     */
    void handleLoadedOcr(OCR ocr) throws Exception {
        timeTracker.sendCargoSearchEvent(activity);
        this.ocr = ocr;

        initCargoStatusListView(ocr.getCargo().getStatusList(), hasActiveIssuanceOrders);

        fillView();
        if (isMapLoaded) {
            fillMap();
            MoveAndZoomMapToPoints();
        }
    }

    /**
     * Находит адрес отправителя
     *
     * @return Адрес отправителя
     */
    private Address getSourceDepartmentAddress() {
        Address address;

        // Any missing link in the chain, whether a null or an empty address list, lands in the
        // catch and yields null instead of an exception.
        try {
            address = ocr.getCargo().getSourceDepartment().getAddressesList().get(0).getAddress();
        } catch (Exception e) {
            address = null;
        }

        return address;

    }

    /**
     * Находит адрес получателя
     *
     * @return Адрес получателя
     */
    private Address getTargetDepartmentAddress() {
        Address address = null;

        // Checks each step of the chain for null or emptiness and returns null when any is
        // missing, so callers must handle a null address.
        if (ocr.getCargo().getTargetDepartment() != null
                && ocr.getCargo().getTargetDepartment().getAddressesList() != null
                && ocr.getCargo().getTargetDepartment().getAddressesList().size() != 0) {
            address = ocr.getCargo().getTargetDepartment().getAddressesList().get(0).getAddress();
        }

        return address;
    }

    /**
     * Инициализация фрагмента с картой
     */
    private void initMap() {
        // A child fragment restored by the fragment manager after recreation is reused. A new map
        // fragment is added only when none is attached to the frame.
        MapFragment mapFragment = getMapFragment();
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();

            FragmentManager fm = getChildFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.mapFrame, mapFragment, null);
            ft.commit();
        }

    }

    private MapFragment getMapFragment() {
        return (MapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrame);
    }

    private boolean isOcrLoaded() {
        return ocr != null;
    }

    /**
     * Вызывается, когда карта готова: задаёт отступы и положение логотипа,
     * а если данные уже загружены, отображает их на карте
     *
     * @param mapView - карта
     */
    @Override
    public void onMapReady(MapView mapView) {
        // The flag is set before the data check so a later handleLoadedOcr also draws. If the data
        // already arrived, the map is drawn now.
        isMapLoaded = true;
        setMapPadding(mapView);

        Map map = mapView.getMap();
        map.getLogo().setAlignment(new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM));
        // A dedicated object collection keeps this screen's circle and placemarks separate from
        // other objects on the map.
        mapObjects = map.getMapObjects().addCollection();

        if (isOcrLoaded()) {
            fillMap();
            MoveAndZoomMapToPoints();
        }
    }

    private void setMapPadding(MapView mapView) {
        // Padding is applied once the map frame has a size. applyMapPadding ignores the measured
        // values and always reserves the panel-height dimension at the bottom.
        ViewSizeHelper.observeSize(ui.mapFrame, false, (i, i1) -> applyMapPadding(mapView, i, i1));
    }

    private void applyMapPadding(MapView mapView, int layoutHeight, int offset) {
        mapView.setPadding(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.map_panel_height));
    }

    /**
     * Puts the panel and the hint below the status bar and action bar, then fades the hint in and
     * registers the slide listener. The hint adds one vertical margin, for example 24 + 56 + 16 =
     * 96 px against 80 px for the panel.
     */
    private void layoutPanels(int layoutHeight, int offset) {
        // Skipped after detach, since the resources and the bars belong to a live activity.
        if (activity == null) {
            return;
        }

        SlidingUpPanelLayout.LayoutParams dragLayoutParams = (SlidingUpPanelLayout.LayoutParams) ui.dragView.getLayoutParams();
        dragLayoutParams.topMargin = (int) (statusBarHeight + getResources().getDimension(R.dimen.ab_size));

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) ui.fromToMapHint.fromToContainer.getLayoutParams();
        contentLayoutParams.topMargin = (int) (statusBarHeight + getResources().getDimension(R.dimen.ab_size) +
                getResources().getDimension(R.dimen.activity_vertical_margin));

        ui.dragView.setLayoutParams(dragLayoutParams);
        ui.fromToMapHint.fromToContainer.setLayoutParams(contentLayoutParams);
        // Cancels any running fade so that repeated layout passes always finish at full opacity.
        ui.fromToMapHint.fromToContainer.animate().cancel();
        ui.fromToMapHint.fromToContainer.animate().alpha(1.0f).start();

        initSlidingUpPanel();
    }

    /**
     * Вычисляет прозрачность тени и градиента ActionBar и время анимаций смены цвета
     * в зависимости от положения Sliding Up Panel
     *
     * @param offset - коэффициент прокрутки
     */
    private void computeAnimatedViews(float offset) {
        // Below the anchor the bar stays transparent with its gradient shown. Above it, the shadow
        // fades in and the gradient fades out in proportion. The colour animators, which last 100
        // ms, are scrubbed to a matching play time.
        long currentPlayTime;
        if (offset > ANCHOR_POINT) {
            if (offset == 1) {
                ui.abShadow.setAlpha(1.0f);
                ui.abGradient.setAlpha(0.0f);

                currentPlayTime = 100;
            } else {
                // Rescales the offset from the range 0.3 to 1 onto 0 to 1. For example, an offset
                // of 0.65 gives (0.65 - 0.3) / 0.7 = 0.5, so the shadow and the gradient are both
                // at half alpha and the play time is 50 ms.
                float percent = (offset - ANCHOR_POINT) * (1 / (1 - ANCHOR_POINT));

                ui.abShadow.setAlpha(percent);
                ui.abGradient.setAlpha(1.0f - percent);

                currentPlayTime = (long) (percent * 100);
            }
        } else {
            ui.abShadow.setAlpha(0.0f);
            ui.abGradient.setAlpha(1.0f);

            currentPlayTime = 0;

        }

        actionBarColorAnimator.setCurrentPlayTime(currentPlayTime);
        actionBarTitleColorAnimator.setCurrentPlayTime(currentPlayTime);
        actionBarHomeButtonColorAnimator.setCurrentPlayTime(currentPlayTime);
        statusBarAnimator.setCurrentPlayTime(currentPlayTime);
    }

    /**
     * Draws the tracking circle, then the origin and destination pins. The pin icons are replaced
     * with the A and B point drawables, so the drawables chosen for the hint are not used on the
     * map.
     */
    private void fillMap() {
        MapFragment mapFragment = getMapFragment();
        if (mapFragment == null) {
            return;
        }

        addCargoIcon();

        PinIconData pinFromData = getPinIconDataFrom();
        pinFromData.setIconResource(R.drawable.ic_point_a);

        addPinIconDataToMap(pinFromData);

        PinIconData pinToData = getPinIconDataTo();
        pinToData.setIconResource(R.drawable.ic_point_b);

        addPinIconDataToMap(pinToData);
    }

    private void addCargoIcon() {
        // A circle is drawn only when the cargo reports a geo position; otherwise only the pins
        // are shown.
        GeoPosition geoPosition = ocr.getCargo().getGeoPosition();
        if (geoPosition != null) {
            mapObjects.addCircle(new Circle(geoPosition.toPoint(), TRACKING_CIRCLE_RADIUS), ContextCompat.getColor(activity, R.color.colorAccent), TRACKING_CIRCLE_STROKE_WIDTH, ContextCompat.getColor(activity, R.color.colorAccent_opacity_50));
        }
    }

    /**
     * Добавляет на карту пин с адресом отправителя/получателя
     *
     * @param pinIconData - PinIconData(drawableResource, address, coordinates)
     */
    private void addPinIconDataToMap(PinIconData pinIconData) {
        // A pin with no coordinates or no icon is skipped, which is the case for the destination
        // when the cargo has no target department.
        if (pinIconData.getCoordinates() != null && pinIconData.getIconResource() != null) {
            mapObjects.addPlacemark(pinIconData.getCoordinates(), ImageProvider.fromBitmap(FragmentCargoDetailsHelper.getBitmapIcon(pinIconData.getIconResource())));
        }
    }

    private void fillView() {
        setIconFrom();
        setIconTo();
    }

    /**
     * Центрирует карту на текущем положении груза, а если оно неизвестно,
     * показывает точки отправления и назначения груза.
     */
    private void MoveAndZoomMapToPoints() {
        // With a known geo position the map centres on it at the tracking zoom. Otherwise it fits
        // both pins plus an extra focus point, and does nothing if either pin lacks coordinates.
        MapFragment mapFragment = getMapFragment();
        if (mapFragment == null) {
            return;
        }

        GeoPosition geoPosition = ocr.getCargo().getGeoPosition();
        if (geoPosition != null) {
            mapFragment.centerMap(geoPosition.toPoint(), TRACKING_CARGO_ZOOM);
        } else {
            Point fromPoint = getPinIconDataFrom().getCoordinates();
            Point toPoint = getPinIconDataTo().getCoordinates();
            if (fromPoint != null && toPoint != null) {
                Point mapCenter = getPointToFocusMap(fromPoint, toPoint);
                mapFragment.resizeMapByPoints(Arrays.asList(fromPoint, toPoint, mapCenter));
            }
        }

    }

    private Point getPointToFocusMap(Point fromPoint, Point toPoint) {
        // The point lies above the more northern pin by the latitude gap between the two pins, at
        // that pin's longitude. For example, pins at latitude 55 and 50 give a gap of 5 and a
        // point at latitude 60, so the fitted area extends north.
        double delta = Math.abs(fromPoint.getLatitude() - toPoint.getLatitude());
        return (fromPoint.getLatitude() > toPoint.getLatitude()) ?
                new Point(fromPoint.getLatitude() + delta, fromPoint.getLongitude()) :
                new Point(toPoint.getLatitude() + delta, toPoint.getLongitude());
    }

    private PinIconData getPinIconDataFrom() {
        int drawableResource = R.drawable.pin_inactive;
        Point addressCoordinates = null;
        String addressRaw = null;
        // With a cargo pickup service the pin is a house placed at the pickup address, taken from
        // the first parameter of that service. Without one, the source department's address is
        // used.
        if (FragmentCargoDetailsHelper.isOcrServiceListContainsService(ocr, ServiceType.CARGO_GETTING)) {
            drawableResource = R.drawable.ic_house;
            CargoIntake cargoIntake =
                    (CargoIntake) FragmentCargoDetailsHelper
                            .getServiceByType(ocr.getOCRServiceList(), ServiceType.CARGO_GETTING)
                            .getServiceAmount()
                            .getService()
                            .getParameters()
                            .get(0)
                            .getValues();
            if (cargoIntake != null && cargoIntake.getAddress() != null) {
                addressRaw = cargoIntake.getAddress().getRawAddress();
                addressCoordinates = cargoIntake.getAddress().getCoordinates().toPoint();
            } else if (getSourceDepartmentAddress() != null) {
                addressCoordinates = getSourceDepartmentAddress().getCoordinates().toPoint();
            } else {
                // When neither a pickup address nor a department address has coordinates, the pin
                // falls back to latitude 0, longitude 0 so it always has a point.
                addressCoordinates = new Point(0d, 0d);
            }
        } else if (getSourceDepartmentAddress() != null) {
            addressRaw = getSourceDepartmentAddress().getRawAddress();
            addressCoordinates = getSourceDepartmentAddress().getCoordinates().toPoint();
        } else {
            // Without a source address only the branch name is shown and the coordinates fall back
            // to 0, 0.
            addressRaw = ocr.getCargo().getSourceDepartment().getBranch().BranchName;
            addressCoordinates = new Point(0d, 0d);
        }

        return new PinIconData(drawableResource, addressRaw, addressCoordinates);
    }

    private PinIconData getPinIconDataTo() {
        Integer drawableResource = null;
        Point addressCoordinates = null;
        String addressRaw = null;

        // Delivered cargo gets a house icon at its delivery address. Undelivered cargo gets an
        // icon by target department type. With no target department, the icon, address and
        // coordinates all stay null.
        if (ocr.isDelivered()) {
            drawableResource = R.drawable.ic_house;

            Address deliveryAddress = AddressKt.getDeliveryAddress(ocr);
            if (deliveryAddress != null) {
                addressRaw = deliveryAddress.getRawAddress();
                addressCoordinates = deliveryAddress.getCoordinates().toPoint();
            } else {
                // Delivered cargo without a delivery address falls back to the target department's
                // address. That address may be null, in which case no coordinates are set.
                Address targetAddress = getTargetDepartmentAddress();
                if (targetAddress != null) {
                    addressCoordinates = targetAddress.getCoordinates().toPoint();
                }
            }

        } else if (ocr.getCargo().getTargetDepartment() != null) {
            DepartmentTypes departmentType = DepartmentTypes.getByType(ocr.getCargo().getTargetDepartment().getDepartmentType().getId());
            // Each listed department type sets an icon; only a type outside these cases leaves the
            // icon null.
            switch (departmentType) {
                case IMPLANT:
                    drawableResource = R.drawable.pec_eazyway;
                    break;
                case PVZ:
                    drawableResource = R.drawable.pec_eazyway;
                    break;
                case CLIENT_WAREHOUSE:
                case COMPANY_BRANCH:
                case MAIN_BRANCH_COMPANY_FILIAL:
                    drawableResource = R.drawable.pin_inactive;
                    break;
                case UNKNOWN:
                    drawableResource = R.drawable.pec_eazyway;
                    break;
                default:
                    break;
            }

            // When the target department has no address, only the branch name is shown, and the
            // null coordinates keep this pin off the map.
            Address targetDepartmentAddress = ocr.getCargo().getTargetDepartment().getAddress();
            if (targetDepartmentAddress != null) {
                addressRaw = targetDepartmentAddress.getRawAddress();
                addressCoordinates = targetDepartmentAddress.getCoordinates().toPoint();
            } else {
                addressRaw = ocr.getCargo().getTargetDepartment().getBranch().getBranchName();
            }
        }

        return new PinIconData(drawableResource, addressRaw, addressCoordinates);
    }

    /**
     * Applied to the generic pin_inactive icon to shift it by the centred-shadow size, so it lines
     * up with the other icon kinds.
     */
    private void addMarginStart(ImageView view) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.setMarginStart(getResources().getDimensionPixelSize(R.dimen.shadow_pin_centered_size));
        view.setLayoutParams(lp);
    }

    private void setIconFrom() {
        PinIconData data = getPinIconDataFrom();
        // The from icon is always non-null, because getPinIconDataFrom starts from pin_inactive,
        // so this unboxing comparison cannot meet null.
        if (data.getIconResource() == R.drawable.pin_inactive) {
            addMarginStart(ui.fromToMapHint.cityFromIcon);
        }
        ui.fromToMapHint.cityFromIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), data.getIconResource(), null));
        // With no address text the address line is hidden rather than left empty. It is never made
        // visible again here.
        if (!TextUtils.isEmpty(data.getAddress())) {
            ui.fromToMapHint.cityFromAddress.setText(data.getAddress());
        } else {
            ui.fromToMapHint.cityFromAddress.setVisibility(View.GONE);

        }

        // With pickup, the source label shows the branch name; otherwise it shows the department
        // name.
        String departmentName = (FragmentCargoDetailsHelper.isOcrServiceListContainsService(ocr, ServiceType.CARGO_GETTING)) ?
                ocr.getCargo().getSourceDepartment().getBranch().getBranchName() :
                ocr.getCargo().getSourceDepartment().getDepartmentName();
        ui.fromToMapHint.cityFrom.setText(departmentName);
    }

    private void setIconTo() {
        PinIconData data = getPinIconDataTo();

        // The destination icon can be null when there is no target department, so the icon view
        // keeps its layout drawable in that case.
        if (data.getIconResource() != null) {
            if (data.getIconResource() == R.drawable.pin_inactive) {
                addMarginStart(ui.fromToMapHint.cityToIcon);
            }

            ui.fromToMapHint.cityToIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), data.getIconResource(), null));
        }

        if (!TextUtils.isEmpty(data.getAddress())) {
            ui.fromToMapHint.cityToAddress.setText(data.getAddress());
        } else {
            ui.fromToMapHint.cityToAddress.setVisibility(View.GONE);
        }

        Department targetDepartment = ocr.getCargo().getTargetDepartment();
        // No target department leaves the label empty. Delivered cargo shows the branch name and
        // other cargo shows the department name.
        String departmentName = (targetDepartment == null) ? null :
                (ocr.isDelivered()) ? targetDepartment.getBranch().getBranchName() :
                targetDepartment.getDepartmentName();
        ui.fromToMapHint.cityTo.setText(departmentName);
    }

    private void showMainBottomMenuDialog(OCR ocr) {
        // The dialog reports its disposables for onStop to clear, and its load callbacks go
        // through the shared loader counter.
        MainBottomMenuDialog dialog = new MainBottomMenuDialog(activity, ocr, false, new MainBottomMenuDialogInterface() {

            @Override
            public void disposableCreated(CompositeDisposable disposable) {
                dialogDisposable = disposable;
            }

            @Override
            public String getScreenName() {
                return FragmentCargoDetails.this.getFireBaseScreenName();
            }

            @Override
            public void onStartLoad() {
                loadingVisible(true);
            }

            @Override
            public void onFinishLoad() {
                loadingVisible(false);
            }

            @Override
            public void onDeleteClicked() {

            }
        });

        dialog.show();
    }

    /**
     * Данный метод задает цветовую палитру переключения значений для анимации смены цвета
     * для ActionBar'а в зависимости от текущего состояния Sliding Up Panel
     */
    private void initActionBarColorAnimator() {
        // Interpolates from transparent to the bar colour with an ARGB evaluator. The 100 ms
        // duration is the play-time range that computeAnimatedViews scrubs through.
        int startColor = ContextCompat.getColor(activity, android.R.color.transparent);
        int endColor = ContextCompat.getColor(activity, R.color.ab_color);

        actionBarColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarColorAnimator.setDuration(100);
        actionBarColorAnimator.addUpdateListener(this::applyActionBarColor);

    }

    /**
     * Guarded because a scrub can arrive after onDetach has cleared the activity.
     */
    void applyActionBarColor(ValueAnimator animation) {
        if (activity != null) {
            activity.setActionBarColor((int) animation.getAnimatedValue());
        }
    }

    /**
     * Инициализация анимации для цвета заголовка в зависимости от
     * текущего состояния Sliding Up Panel
     */
    private void initActionBarTitleColorAnimator() {
        // The title goes from white over the map to black on the opaque bar.
        int startColor = ContextCompat.getColor(activity, android.R.color.white);
        int endColor = ContextCompat.getColor(activity, R.color.black);

        actionBarTitleColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarTitleColorAnimator.setDuration(100);
        actionBarTitleColorAnimator.addUpdateListener(this::applyActionBarTitleColor);
    }

    void applyActionBarTitleColor(ValueAnimator animation) {
        if (activity != null) {
            activity.setActionBarTitleTextViewColor((int) animation.getAnimatedValue());
        }
    }

    /**
     * The back arrow and the overflow icon go from white to the accent colour.
     */
    private void initActionBarHomeButtonColorAnimator() {
        int startColor = ContextCompat.getColor(activity, android.R.color.white);
        int endColor = ContextCompat.getColor(activity, R.color.colorAccent);

        actionBarHomeButtonColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarHomeButtonColorAnimator.setDuration(100);
        actionBarHomeButtonColorAnimator.addUpdateListener(animation -> applyHomeButtonColor(animation));
    }

    private void applyHomeButtonColor(ValueAnimator animation) {
        if (activity != null) {
            // The overflow icon is retinted in the same step, so both icons always show the same
            // colour.
            activity.setHomeIconColored(R.drawable.zzz_arrow_left, (Integer) animation.getAnimatedValue());
            if (additionallyMenuItem != null) {
                additionallyMenuItem.setIcon(DrawableTints.tintDrawable(activity, R.drawable.zzz_dots_vertical, (Integer) animation.getAnimatedValue()));
            }
        }
    }

    /**
     * The status bar goes from transparent to the secondary colour together with the action bar.
     */
    private void initStatusBarColorAnimator() {
        int startColor = ContextCompat.getColor(activity, android.R.color.transparent);
        int endColor = ContextCompat.getColor(activity, R.color.colorSecondary);

        statusBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        statusBarAnimator.setDuration(100);
        statusBarAnimator.addUpdateListener(this::applyStatusBarColor);
    }

    void applyStatusBarColor(ValueAnimator animation) {
        if (activity != null) {
            activity.setStatusBarColor((int) animation.getAnimatedValue());
        }
    }

    /**
     * Освобождает ресурсы: убирает слушателей, закрывает диалог и останавливает анимации.
     */
    @Override
    public void onDetach() {
        // Clears listeners and the bottom sheet, and cancels and nulls each animator. The activity
        // is nulled first, so any update that still arrives is dropped by the apply methods.
        super.onDetach();
        TouchHelper.enableTouch(ui.fromToMapHint.fromToContainer);

        activity = null;

        if (ui.fragmentCargoDetailsBottomPanelRv != null) {
            ui.fragmentCargoDetailsBottomPanelRv.clearOnScrollListeners();
        }

        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        ui.slidingUpPanelLayout.removePanelSlideListener(panelSlideListener);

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

        additionallyMenuItem = null;

    }

    private void initCargoStatusListView(List<CargoStatuses> list, boolean activeIssuanceOrders) {
        // The list draws with the edge colour and fills the panel vertically. The fixed-size
        // setting tells the RecyclerView that item changes do not alter its own size.
        EdgeColorHelper.setEdgeColor(ui.fragmentCargoDetailsBottomPanelRv, ContextCompat.getColor(activity, R.color.edge));
        ui.fragmentCargoDetailsBottomPanelRv.setHasFixedSize(true);
        ui.fragmentCargoDetailsBottomPanelRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        CounterPart sender = ocr.getCargo().getCounterparts().getSender();

        // The pay button is shown only when the cargo has a sender and that sender belongs to one
        // of the user's linked personal areas, so it is always hidden for signed-out users.
        boolean needShowPayButton = sender != null && personalAreas != null && personalAreas.hasCounterpart(sender);
        CargoDetailsAdapter adapter = new CargoDetailsAdapter(ui.fragmentCargoDetailsBottomPanelRv, ocr, activeIssuanceOrders, needShowPayButton, new CargoDetailsAdapter.CargoDetailsCallback() {
            @Override
            public void onPaymentButtonClicked() {
                openOnlinePaymentSearchActivity();
            }

            @Override
            public void requestDeliveryToPoint() {
                deliveryToPoint(ocr);
            }

            @Override
            public void requestMore() {
                showMainBottomMenuDialog(ocr);
            }

            @Override
            public void requestDelivery() {
                SelectAddressMapForRedirectionActivity.startActivityFromInnerDelivery(activity, ocr, RCSType.REQUEST_DELIVERY);
            }

            @Override
            public void onPersonalAccountClicked() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lk_url))));
            }

            @Override
            public void onStartCancelSuspension() {
                startCancelSuspensionInfoActivity();
            }

            @Override
            public void onLoadOrderForwarderClicked() {
                // While online registration is still pending, only an info message is shown.
                // Otherwise the storage permission is requested and the document flow continues in
                // onPermissionGranted.
                if (ocr.hasClientAction(ClientCargoActionType.WAITING_ONLINE_REGISTRATION)) {
                    showInfoDialog(R.string.order_forwarder_progress_message);
                } else {
                    permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPickUpCargoCheckClicked() {
                OrderCheckDeliveryActivity.startActivity(requireActivity(), ocr.getCargo().getGuid());
            }
        });
        // The status list is set before the adapter is attached to the view.
        adapter.setCargoStatusList(list);
        ui.fragmentCargoDetailsBottomPanelRv.setAdapter(adapter);
    }

    private void openOnlinePaymentSearchActivity() {
        OnlinePaymentSearchActivity.startActivityForResult(activity, ocr.getCargo().getIndex(), ocr.getCargo().getGuid());
    }

    private void deliveryToPoint(OCR ocr){
        // Raises the loader counter; onDeliveryToPointResult lowers it whether the request
        // succeeds or fails.
        loadingVisible(true);

        Department departmentSource = ocr.getCargo().getTargetDepartment();

        // When the cargo allows changing department together with branch, no branch filter is
        // sent. Otherwise the list is limited to the current target department's branch.
        ListParams listParams = RequestDepartmentParamCreator.createParamsForDepartmentList(
                ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH) ? null : departmentSource.getBranch().getUID()
        );

        NetworkServiceV2_1 service = NetworkServiceV2_1.with(getActivity());
        // Fetches the delivery department and the candidate department list together. Both must
        // succeed for results to be non-null.
        Single<Pair<Department, List<Department>>> request = Single.zip(
                ocr.requestDeliveryDepartment(service),
                service.api().getDepartmentList(listParams),
                Pair::new
        );
        // The two-argument subscriber receives either the pair or the error, never both.
        Disposable disposable = request.compose(RxUtils.ui())
                .subscribe((results, e) -> onDeliveryToPointResult(ocr, results, e));

        compositeDisposable.add(disposable);
    }

    /**
     * The first show hides the panel and shows the loader; each later show only increments the
     * counter. A hide decrements it and restores the panel at zero or below. For example, two
     * loads give 1, then 2, then 1, then 0, and the panel returns only at the last.
     */
    private void loadingVisible(boolean expenseOfDebt) {
        if (expenseOfDebt) {
            if (counterShowLoader == 0) {
                ui.slidingUpPanelLayout.setVisibility(View.GONE);
                ui.fragmentCargoDetailsLoadingI.loadingLoadingPw.setVisibility(View.VISIBLE);
            }
            counterShowLoader++;
        } else {
            counterShowLoader--;

            if (counterShowLoader <= 0) {
                ui.slidingUpPanelLayout.setVisibility(View.VISIBLE);
                ui.fragmentCargoDetailsLoadingI.loadingLoadingPw.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Can run on every call of layoutPanels. It sets the anchor to ANCHOR_POINT and adds the slide
     * listener.
     */
    private void initSlidingUpPanel() {
        ui.slidingUpPanelLayout.addPanelSlideListener(panelSlideListener);
        ui.slidingUpPanelLayout.setAnchorPoint(ANCHOR_POINT);
    }

    /**
     * Данный метод инициализирует наш ActionBar. В данном случае мы устанавливаем кнопку "Назад",
     * заголовок и его цвет, цвет ActionBar и статус-бара
     */
    private void initActionBar() {
        if (activity != null) {
            // The bar starts transparent with white content over the map. The colour animators
            // later restyle it as the panel rises.
            activity
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left_w, R.color.white)
                    .setActionBarTitle(FormatHelper.formatTvelwedigitString(getCargoIndex()))
                    .setActionBarTitleTextViewColorResId(R.color.white)
                    .setActionBarColor(0)
                    .setStatusBarColorResId(R.color.transparent)
                    .setMainToolBar()
                    .showActionBar();

            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first, so each rebuild adds exactly one overflow item, tinted white to
        // match the starting bar.
        menu.clear();
        additionallyMenuItem = menu.add(R.string.additionally)
                .setIcon(DrawableTints.tint(activity, R.drawable.zzz_dots_vertical, R.color.white));
        additionallyMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button goes through the activity's back handling, so panel collapse and
        // notification routing still apply.
        if (id == android.R.id.home) {
            if (activity != null)
                activity.onBackPressed();
            return true;
        } else if (additionallyMenuItem != null && item.equals(additionallyMenuItem)) {
            loadingVisible(false);
            showMainBottomMenuDialog(ocr);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeTracker.resetTime();

        Bundle params = getArguments();
        if (params != null) {
            // Screens opened from a notification report the open event with the cargo index and
            // the status argument, then clear all shown notifications.
            if (params.containsKey("FROM_NOTIFICATION")
                    &&
                    params.getBoolean("FROM_NOTIFICATION", false)) {
                String cargoId = getCargoIndex();
                String status = getArguments().getString("STATUS");
                PushEventTracker.sendOpenEvent(getContext(), "Статус груза", cargoId, status);
                NotificationUtils.getInstance(activity).cancelAll();
            }
        }

        ui = FragmentCargoDetailsBinding.inflate(inflater, container, false);
        return ui.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a load that onPause interrupted; a finished load is not repeated.
        if (dataLoadInterrupted) {
            dataLoadInterrupted = false;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are dropped when the screen pauses. A load interrupted here is
        // restarted in onResume.
        dataLoadInterrupted = dataDisposable != null && !dataDisposable.isDisposed();
        compositeDisposable.clear();

        // The bottom sheet is dismissed on pause and recreated only when shown again.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears again in case requests started after pause, and also ends the menu dialog's
        // requests. loadingVisible then lowers the loader counter once more.
        compositeDisposable.clear();
        if (dialogDisposable != null) {
            dialogDisposable.clear();
        }
        loadingVisible(false);
    }

    /**
     * The message is shown with a single OK button that only closes the dialog.
     */
    private void showInfoDialog(int message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext(), R.style.ColorAccentAlertDialogTheme);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.ok, null);
        dialog.show();
    }

    /**
     * Click handler for the OK button of the redirection dialog; it only dismisses the dialog.
     */
    static void dismissRedirectionDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private DialogServerLoadError createDialogServerError(Context context) {
        String cargoIndex = getCargoIndex();

        // Retry reloads the data and cancel goes back. The method reference captures the activity
        // now, so it must be assigned before this is called.
        return DialogServerLoadError.create(context, FirebaseCustomEventsConstants.CARGO_SCREEN.getEventName(), this::loadData, activity::onBackPressed, cargoIndex );
    }

    @Override
    public String getFireBaseScreenName() {
        return FirebaseCustomEventsConstants.CARGO_SCREEN.getEventName();
    }

    private void showRedirectionImpossibleDialog(String branchName) {
        // The text names the branch that the delivery department belongs to, and the custom OK
        // button dismisses the dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog;
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_redirection_impossible, null);
        dialog.setView(dialogView);

        TextView message = (TextView) dialogView.findViewById(R.id.tv_redirect_impossible_dialog_text);
        message.setText(getString(R.string.redirection_impossible_dialog_text, branchName));

        alertDialog = dialog.create();
        alertDialog.show();

        dialogView.findViewById(R.id.btn_redirect_impossible_dialog_ok).setOnClickListener(view -> dismissRedirectionDialog(alertDialog, view));
    }

    public void onDeliveryToPointResult(OCR ocr, Pair<Department, List<Department>> results, Throwable e) throws Exception {
        // Lowers the loader raised by deliveryToPoint before any branch below runs.
        loadingVisible(false);

        if (e != null) {
            e.printStackTrace();
            showToast(R.string.internet_fail, ocr.getCargo().getCargoIndex());
        } else {
            try {
                // A failure while reading the results, such as a missing branch, lands in the
                // catch and shows the same message as a network error.
                Department targetDepartment = results.first;
                List<Department> departments = results.second;

                // When no department in the list can take the delivery for this cargo, the user
                // sees why; otherwise the department picker opens centred on the delivery
                // department.
                if (!MapDepartmentModel.hasDepartmentForDelivery(ocr.getCargo().getTargetDepartment(), departments, ocr.getCargo())) {
                    showRedirectionImpossibleDialog(targetDepartment.getBranch().getBranchName());
                } else {
                    startActivity(SelectOtherDepartmentActivityDUU.getIntent(getActivity(), PointUtil.getPointFromDepartment(targetDepartment), ocr, RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH));
                    // Drops pending requests once the picker has been started.
                    compositeDisposable.clear();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                showToast(R.string.internet_fail, ocr.getCargo().getCargoIndex());
            }
        }
    }

    /**
     * Downloads the file, writes it to Downloads through createPdfSource, then opens it. The
     * loader goes up on subscribe and down after termination, and failures go to
     * showErrorLoadFileDialog.
     */
    private void loadAndShowPdfFile(String pdfFile) {
        Disposable disposable = NetworkServiceV2_1.with(getContext())
                .api()
                .loadFile(pdfFile)
                .flatMap(this::createPdfSource)
                .compose(RxUtils.uiObservable())
                .doOnSubscribe(this::showLoadingForPdf)
                .doAfterTerminate(this::hideLoadingForPdf)
                .subscribe(
                        this::openPdfFile,
                        this::showErrorLoadFileDialog
                );
        compositeDisposable.add(disposable);
    }

    private void showPdfFile(String pdfFile) {
        // Hands the remote URL to an external PDF viewer without downloading it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(pdfFile), "application/pdf");
        activity.startActivity(intent);
    }

    private void startCancelSuspensionInfoActivity() {
        CancelSuspensionInfoActivity.startActivity(activity, ocr, personalAreas, 413);
    }

    private ObservableSource<File> createPdfSource(Response<ResponseBody> response) throws Exception {
        // Wraps the blocking write in an Observable so downloadPdfFile can report the saved file
        // or an error through the emitter.
        return Observable
                .create(emitter -> downloadPdfFile(response, emitter));
    }

    private void loadOrderForwarder(final Boolean requestForExternalStoragePermissionResult) {
        // Requests the URL of the cargo assignment document in PDF form. The Boolean decides
        // whether that document is then downloaded or opened by its URL.
        final DocUrlRequest request = new DocUrlRequest(ocr.getCargo().getGuid(), DocType.CARGO_ASSIGNMENT, PictureFileExtension.PDF);

        Disposable disposable = NetworkServiceV2_1.with(requireContext())
                .api()
                .getDocumentUrl(request)
                .map(response -> response.getUrl())
                .compose(RxUtils.ui())
                .doOnSubscribe(this::showLoadingForForwarder)
                .doFinally(this::hideLoadingAfterForwarder)
                .subscribe(
                        pdfFile -> showForwarderPdf(requestForExternalStoragePermissionResult, pdfFile),
                        throwable -> showForwarderError(requestForExternalStoragePermissionResult, throwable)
                );

        compositeDisposable.add(disposable);
    }

    private void onPermissionGranted(Boolean result) {
        // On Android 11 and above the download is used even when the permission is denied, so only
        // older versions fall back to opening the URL.
        boolean forceStart = result || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        loadOrderForwarder(forceStart);
    }

    void showErrorLoadFileDialog(Throwable e) {
        JsonRPCError error = JsonRPCError.getFromThrowable(e);
        // A 404 means the document is not ready yet, so the in-progress message is shown instead
        // of the general error.
        int message = (error != null && error.getCode() == 404) ?
                R.string.order_forwarder_progress_message :
                R.string.error_load_order_forwarder;
        showInfoDialog(message);
    }

    void openPdfFile(File file) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriFromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        // The viewer needs read access to the content URI that getUriFromFile returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private void downloadPdfFile(Response<ResponseBody> response, final ObservableEmitter<File> emitter) throws Exception {
        // A 404 is turned into a JSON-RPC error with code 404, which showErrorLoadFileDialog maps
        // to the in-progress message.
        if (response.code() == 404) {
            emitter.onError(new JsonRPCErrorException(new JsonRPCError(404)));
            return;
        }
        try {
            BufferedSink sink;
            // Slashes are removed from the cargo index so the file name does not create
            // subdirectories.
            String pdfFileName = getString(R.string.order_forwarder_pdf, ocr.getCargo().getIndex().replace("/", ""));
            // The file goes to the public Downloads directory, replacing any file there with the
            // same name.
            File pdfOutputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile(), pdfFileName);
            sink = Okio.buffer(Okio.sink(pdfOutputFile));
            sink.writeAll(response.body().source());
            sink.close();
            emitter.onNext(pdfOutputFile);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    private Uri getUriFromFile(File file) {
        Uri uri;
        // For Android 7.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private void showForwarderError(Boolean requestForExternalStoragePermissionResult, Throwable throwable) throws Exception {
        // The retry in the error dialog repeats the whole document request with the same download
        // choice.
        dialogServerError.show(() -> retryOrderForwarder(requestForExternalStoragePermissionResult), throwable);
    }

    private void retryOrderForwarder(Boolean requestForExternalStoragePermissionResult) {
        loadOrderForwarder(requestForExternalStoragePermissionResult);
    }

    public void showForwarderPdf(Boolean requestForExternalStoragePermissionResult, String pdfFile) throws Exception {
        // True downloads the document to a file before opening it; false opens the remote URL
        // directly.
        if (requestForExternalStoragePermissionResult) {
            loadAndShowPdfFile(pdfFile);
        } else {
            showPdfFile(pdfFile);
        }
    }

    /**
     * These four handlers pair up on the shared loader counter around the document and PDF
     * requests.
     */
    private void showLoadingForForwarder(Disposable disposable) throws Exception {
        loadingVisible(true);
    }

    void hideLoadingAfterForwarder() throws Exception {
        loadingVisible(false);
    }

    void showLoadingForPdf(Disposable disposable) throws Exception {
        loadingVisible(true);
    }

    void hideLoadingForPdf() throws Exception {
        loadingVisible(false);
    }

    private void sendFireabaseDataEvent(String code) {
        // Sends the cargo index under the code key with the cargo-screen event.
        java.util.Map<String, Object> params = new HashMap<>();
        params.put(FirebaseEventDataKeys.CODE.getEventDataName(), code);

        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CARGO_SCREEN.getEventName(), params);
    }

    /**
     * Переход на главный экран, если пользователь вошел через уведомление, то открываем приложение из стека
     */
    public void returnToMainActivity() {
        // When opened from a notification, MainActivity is brought forward before this activity
        // goes back.
        if (getArguments().getBoolean("FROM_NOTIFICATION", false)) {
            MainActivity.reorderToTop(activity);
        }
        activity.back();
    }

}
