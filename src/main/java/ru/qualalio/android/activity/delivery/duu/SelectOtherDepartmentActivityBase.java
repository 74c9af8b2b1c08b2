/*
 * Lets the user pick another department for a cargo on a map, with the map's department markers
 * showing extra cost and days. After the activity is created, every department page is loaded and
 * filtered to the ones the cargo can be redirected to, and then the map fragment is attached. When
 * the map is ready, placemarks are drawn and grouped into clusters by how close they sit relative
 * to the visible width. Each settled camera move asks for transportation rates for branches that
 * are newly visible, and updates their markers when the rates arrive. Tapping a marker fills a
 * bottom sheet, and its choose button passes the cached rate to the subclass's openNextStep.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.activity.delivery.duu.repository.MapDepartmentModelRepository;
import ru.qualalio.android.adapter.DepartmentInfoAdapter;
import ru.qualalio.android.cluster.Cluster;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.MapPlacemarkManager;
import ru.qualalio.android.fragment.map.MarkerStyle;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.FragmentCargoDetailsHelper;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.TransportationUtil;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.TransportationDepartments;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * Serves as the map fragment's listener, the placemark tap listener and the camera listener.
 * Subclasses supply the cargo order, the screen name, the request kind and the step that follows a
 * choice.
 */
public abstract class SelectOtherDepartmentActivityBase extends AppCompatActivity implements MapListener, MapObjectTapListener, CameraListener {

    public final static int REQUEST_CODE = 9922;
    private static final String EASY_WAY = "ПВЗ";
    /**
     * Two departments are merged when their distance divided by the visible width is below this.
     * For example, with a width of 0.5 degrees, points less than 0.04 degrees apart join one
     * cluster.
     */
    private static final double CLUSTER_DISTANCE_RATIO = 0.08;
    private static final float ALPHA_OPAQUE = 1f;
    private static final float ALPHA_TRANSPARENT = 0f;
    private static final int TOOLBAR_HIDING_ANIMATION_DURATION = 100;
    /**
     * Minimum address height in dp while the sheet is collapsed. It is converted to pixels with
     * Utils.dp2px.
     */
    private static final int TEXTVIEW_ADDRESS_MIN_HEIGHT_IN_DP = 40;
    /**
     * Layout weight given to the name and address views in the collapsed and half-expanded sheet
     * states.
     */
    private static final float WEIGHT_DEPARTMENT_INFO_COLLAPSED = 0.6f;
    private static final float WEIGHT_DEPARTMENT_INFO_EXPANDED = 1f;

    @BindView(R.id.infoContainer)
    public View infoContainer;

    /**
     * Stays null until a department marker is tapped. getPoint, getMarkerStyle and the phone click
     * read it.
     */
    public Department selectedDepartment;
    /**
     * Holds the loaded departments after filterDepartmentsValid. It stays null until the load
     * succeeds, and showDepartments returns early while it is null or empty.
     */
    private List<Department> departmentList;

    @BindView(R.id.toolbar)
    public View toolbar;
    @BindView(R.id.chooser)
    public View chooser;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.fabSwitch)
    public ImageView fabSwitch;
    @BindView(R.id.departmentListDividerTopHeader)
    public View dividerHeader;

    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.days)
    public TextView days;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.departmentAddress)
    public TextView departmentAddress;
    @BindView(R.id.departmentName)
    public TextView departmentName;
    @BindView(R.id.list)
    public RecyclerView list;

    private LoadIndicator loadIndicator;

    public boolean selectionChanged = true;

    /**
     * Number of root markers drawn last time. -1 makes the first showDepartments draw, and
     * selectMarker sets it to 0 to force a redraw.
     */
    private int previousPointCount = -1;
    /**
     * Zoom at the last settled camera event. Starting at -1 makes the first settled event differ
     * from it, which triggers the first draw.
     */
    private float previousZoom = -1;

    /**
     * Tracks whether the chooser view is shown. It is reset when the bottom sheet is hidden.
     */
    public boolean showed = false;

    /**
     * False while the camera is moving and true once a camera event reports it has finished.
     */
    private boolean isMoved = true;
    private boolean isFirstopening = true;
    private Point selectedPoint = new Point();
    /**
     * Last map centre, from centering calls or the settled camera target. The location switch
     * button needs it to be non-null.
     */
    private Point currentPosition = null;

    public BottomSheetBehavior bottomSheetBehavior;

    private MapPlacemarkManager placemarkManager;
    @BindView(R.id.slider_header)
    public LinearLayout sliderHeader;
    @BindView(R.id.choose_button)
    public View chooseButton;

    /**
     * Branch UIDs with a rate request in flight. Together with the finished set, this keeps each
     * branch from being requested twice at the same time.
     */
    private final Set<String> startCalculatingTransportationList = new HashSet<>();
    /**
     * Branch UIDs whose rate request succeeded. They are never requested again for the life of the
     * activity.
     */
    private final Set<String> finishedCalculatingTransportationList = new HashSet<>();

    /**
     * Successful rate responses keyed by branch UID. Both the marker prices and prepareNextStep
     * read from here.
     */
    private final HashMap<String, CalculateTransportation> branchTransportationMap = new HashMap<>();
    /**
     * Owns every network and paging subscription, and is cleared in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Animates from 0 to 1. setToolbarAnimation registers the listener that turns each fraction
     * into toolbar, title, back icon and status bar colours.
     */
    public ValueAnimator actionBarAnimator = ValueAnimator.ofFloat(0f, 1f);

    private Disposable checkMarkerVisibleDisposable;
    /**
     * Set when the choose button is pressed before the department's branch rate has arrived. The
     * success or error handler of that branch's request then finishes or cancels the step.
     */
    private boolean needGoToNextStep;
    /**
     * Stays true until checkAndFinishInitialLoad sees getLoaderRecursion() equal to 1. While it is
     * true, rate requests show and hide the load indicator.
     */
    private boolean isInitialLoad = true;

    private DialogServerLoadError dialogServerError;

    /**
     * Request kind. isOutsideOrWithDelivery uses it to decide whether the location switch button
     * is offered.
     */
    public abstract RCSType getRcsType();

    /**
     * The cargo order this screen works on. It is read throughout, starting in onCreate, so it
     * must already be available when the activity is created.
     */
    public abstract OCR getOcr();

    public abstract String getScreenName();

    /**
     * Called from prepareNextStep once the chosen department's branch rate is known. It receives
     * the department model and its from and to services.
     */
    public abstract void openNextStep(OCR ocr, SelectedTransportationResult selectedTransportationResult);

    /**
     * Binds the views and sets up the error dialog: its retry action calls loadDepartments again,
     * and its cancel action finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_other_department);
        // Clears any selection, so markers and getPoint start from the cargo's target department.
        selectedDepartment = null;
        ButterKnife.bind(this);
        loadIndicator = new LoadIndicator(this);
        dialogServerError = DialogServerLoadError.create(this, getScreenName(),
                () -> loadDepartments(),
                () -> finish(),
                getOcr().getCargo().getCargoIndex());
    }

    /**
     * Cancelling the animator and clearing the disposables stops pending colour updates and
     * network callbacks from touching views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        actionBarAnimator.cancel();
        compositeDisposable.clear();
    }

    /**
     * Starts the department load once the views are bound. It also prepares the toolbar colour
     * animation and a bottom sheet that stays hidden until a marker is selected.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadDepartments();
        setToolbarAnimation();
        // The button is shown only for the three redirection kinds listed in
        // isOutsideOrWithDelivery. It hands over the current map centre and the selected
        // department, then closes this screen.
        if (isOutsideOrWithDelivery(getRcsType())) {
            fabSwitch.setVisibility(View.VISIBLE);
            // Uses currentPosition, which is set once the map centers or the camera settles; a tap
            // before that is ignored.
            fabSwitch.setOnClickListener(v -> {
                if (currentPosition == null) {
                    return;
                }
                SelectAddressMapForRedirectionActivity.startActivity(this, null, getOcr(),
                        selectedDepartment, "", currentPosition.getLatitude(), currentPosition.getLongitude());
                finish();
            });
        }

        // The sheet can be hidden, and starts hidden, because its content needs a selected
        // department.
        bottomSheetBehavior = BottomSheetBehavior.from(sliderHeader);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback());
    }

    /**
     * Builds the sheet callback. It keeps the toolbar, the chooser and the name and address layout
     * in step with the sheet's state.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                // The toolbar fades out only when the sheet is fully expanded, so it does not
                // overlap the sheet content.
                setToolbarVisibilityWithAnimation(newState != BottomSheetBehavior.STATE_EXPANDED);
                LinearLayout.LayoutParams paramsAddress = (LinearLayout.LayoutParams) departmentAddress.getLayoutParams();

                // A hidden sheet also hides the chooser and resets showed, so the next
                // selectMarker shows the chooser again.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    chooser.setVisibility(View.GONE);
                    showed = false;
                }

                // Reapplies the current layout params inside a delayed transition, so any size
                // change during expanding is animated.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    LinearLayout.LayoutParams paramsName = (LinearLayout.LayoutParams) departmentName.getLayoutParams();
                    TransitionManager.beginDelayedTransition(sliderHeader, null);
                    departmentAddress.setLayoutParams(paramsAddress);
                    departmentName.setLayoutParams(paramsName);
                }

                // Expanded and other states use weight 1, which is the value of ALPHA_OPAQUE.
                // Collapsed and half-expanded use 0.6.
                float newWeight = ALPHA_OPAQUE;

                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    newWeight = WEIGHT_DEPARTMENT_INFO_COLLAPSED;
                }

                // In the collapsed state the divider is hidden and the address gets its minimum
                // height back. onSlide removes both while dragging.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dividerHeader.setVisibility(View.INVISIBLE);
                    departmentAddress.setMinimumHeight(Utils.dp2px(SelectOtherDepartmentActivityBase.this, TEXTVIEW_ADDRESS_MIN_HEIGHT_IN_DP));
                }

                // New weights are applied only when they differ from the current address weight,
                // and only in the expanded, half-expanded or collapsed state. This avoids starting
                // transitions for states that need no change.
                if (newWeight != paramsAddress.weight && Arrays.asList(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED).contains(newState)) {
                    LinearLayout.LayoutParams paramsName = (LinearLayout.LayoutParams) departmentName.getLayoutParams();

                    paramsAddress.weight = newWeight;
                    paramsName.weight = newWeight;

                    TransitionManager.beginDelayedTransition(sliderHeader, null);
                    departmentAddress.setLayoutParams(paramsAddress);
                    departmentName.setLayoutParams(paramsName);
                }
            }

            @Override
            public void onSlide(@NonNull View v, float offset) {
                // While dragging, the minimum height is removed so the address can shrink with the
                // sheet.
                departmentAddress.setMinimumHeight(0);
                dividerHeader.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Fetches one page at a time and appends it to accumulated, moving to the next page number
     * until an empty page arrives; then the whole list is emitted. For example, pages of 100, 100
     * and 37 followed by an empty page emit 237 departments. An error on any page fails the
     * Single, and the departments gathered so far are dropped.
     */
    public void getDepartmentsPaged(SingleEmitter<List<Department>> emitter, List<Department> accumulated, ListParams params) {
        compositeDisposable.add(
                NetworkServiceV2_1.with(this.getBaseContext())
                        .api()
                        .getDepartmentList(params)
                        .compose(RxUtils.ui())
                        .subscribe(
                                departments -> {
                                    // An empty page marks the end of the list. A last page that is
                                    // full is therefore followed by one more request.
                                    if (departments.isEmpty()) {
                                        emitter.onSuccess(accumulated);
                                    } else {
                                        accumulated.addAll(departments);
                                        params.setPage(params.getPage() + 1);
                                        // The recursion reuses the same params object, whose page
                                        // number has just been increased. Each page's subscription
                                        // is added to compositeDisposable, so onDestroy stops the
                                        // chain.
                                        getDepartmentsPaged(emitter, accumulated, params);
                                    }
                                },
                                emitter::onError
                        )
        );
    }

    /**
     * Loads all pages under the load indicator. On success the list is filtered and the map
     * attached; on failure the error dialog opens, and its retry calls this method again.
     */
    void loadDepartments() {
        compositeDisposable.add(
                getAllDepartments()
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .subscribe(
                                this::onDepartmentsLoaded,
                                this::onDepartmentsLoadError
                        )
        );
    }

    private boolean isOutsideOrWithDelivery(RCSType rcsType) {
        return rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY ||
                rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY ||
                rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH;
    }

    /**
     * Shows the chooser on the first selection, fills the sheet, and binds the choose button to
     * this department. It then forces a marker redraw so the new selection gets the SELECTED
     * style. The redraw happens unless no department has a point, since the root count would then
     * also be 0.
     */
    private void selectMarker(Department department) {
        if (!showed) {
            chooser.setVisibility(View.VISIBLE);
            showed = true;
        }
        selectionChanged = true;
        fillDepartmentInfo(department);
        chooseButton.setOnClickListener(v -> {
            prepareNextStep(getOcr(), department);
        });
        previousPointCount = 0;
        showDepartments();
    }

    /**
     * Resolves the start and end colours once, and reuses them on every animation frame through
     * onToolbarAnimationUpdate. The address minimum height is also set here from a dimension
     * resource.
     */
    private void setToolbarAnimation() {
        int colorFrom = ContextCompat.getColor(this, R.color.transparent);
        int colorTo = ContextCompat.getColor(this, R.color.ab_color);
        int titleColorFrom = ContextCompat.getColor(this, R.color.white);
        int titleColorTo = ContextCompat.getColor(this, R.color.black);
        int backColorFrom = ContextCompat.getColor(this, R.color.white);
        int backColorTo = ContextCompat.getColor(this, R.color.colorAccent);
        int statusBarColorFrom = ContextCompat.getColor(this, R.color.transparent);
        int statusBarColorTo = ContextCompat.getColor(this, R.color.colorSecondary);
        departmentAddress.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.department_address_min_height));
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        actionBarAnimator.setDuration(TOOLBAR_HIDING_ANIMATION_DURATION);
        actionBarAnimator.addUpdateListener(valueAnimator -> onToolbarAnimationUpdate(argbEvaluator,
                colorFrom, colorTo, titleColorFrom, titleColorTo, backColorFrom, backColorTo,
                statusBarColorFrom, statusBarColorTo, valueAnimator));
    }

    /**
     * Fades the toolbar to opaque or transparent. Only after the fade ends does it switch the
     * visibility to VISIBLE or GONE, so a hidden toolbar stops taking part in layout. Each call
     * replaces the previous end listener.
     */
    private void setToolbarVisibilityWithAnimation(boolean b) {
        toolbar.animate().alpha(b ? ALPHA_OPAQUE : ALPHA_TRANSPARENT).setDuration(TOOLBAR_HIDING_ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                toolbar.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the dialler with the first phone of the selected department. This expects
     * selectedDepartment to be set.
     */
    @OnClick(R.id.clickableView)
    public void onPhoneClick() {
        IntentHelper.openDialler(SelectOtherDepartmentActivityBase.this, selectedDepartment.getFirstPhone());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Runs when the map view is ready. It enables fast taps, moves the logo to the top right and
     * hides the my-location control. It then creates the placemark manager over the map's objects
     * and centres the camera, which leads to the first camera events.
     */
    @Override
    public void onMapReady(@NonNull MapView mapView) {
        Map map = mapView.getMap();
        map.setFastTapEnabled(true);
        map.getLogo()
                .setAlignment(new Alignment(HorizontalAlignment.RIGHT,
                        VerticalAlignment.TOP));
        getMapFragment().ui.myLocation.setVisibility(View.GONE);
        placemarkManager = new MapPlacemarkManager(this, map.getMapObjects());
        centerMapOnLocation();
    }

    /**
     * Clusters all loaded departments against the current visible width, then counts the roots:
     * clusters with no parent, with or without children. Markers are rebuilt only when that count
     * changed since the last draw.
     */
    private void showDepartments() {
        VisibleRegion visibleRegion = getMapFragment().ui.map.getMap().getVisibleRegion();
        double gridSizeInMapDegrees = distance(visibleRegion.getTopLeft(), visibleRegion.getTopRight());

        if (departmentList == null || departmentList.isEmpty()) {
            return;
        }

        List<Cluster> clusters = clusterizeDepartments(departmentList, gridSizeInMapDegrees);

        int pointCount = 0;
        for (Cluster cluster : clusters) {
            if (cluster.getParentIndex() == null && cluster.getChildren().isEmpty()) {
                pointCount++;
            } else if (cluster.getParentIndex() == null && !cluster.getChildren().isEmpty()) {
                pointCount++;
            }
        }

        if (pointCount == previousPointCount) {
            return;
        }

        previousPointCount = pointCount;

        // Every placemark is removed before redrawing, so no marker from the previous grouping is
        // left on the map.
        placemarkManager.clear();

        // Roots without children are drawn as single department markers; roots with children are
        // drawn as one cluster marker. Child clusters are not drawn on their own.
        for (Cluster cluster : clusters) {
            if (cluster.getParentIndex() == null && cluster.getChildren().size() == 0) {
                showDepartment(cluster.getDepartment());
            } else if (cluster.getParentIndex() == null && cluster.getChildren().size() > 0) {
                showCluster(cluster);
            }
        }
    }

    /**
     * Departments without coordinates are skipped and get no marker.
     */
    private void showDepartment(Department department) {
        Point point = PointUtil.getPointFromDepartment(department);
        if (point == null) {
            return;
        }

        addMarkerForDepartment(department, point);
    }

    /**
     * A department with a positive day count or price gets a paid marker carrying those values.
     * Otherwise it gets a default marker with just its style.
     */
    private void addMarkerForDepartment(Department department, Point point) {
        TransportationRate transportationRate = getTransportationRate(department);
        MarkerStyle markerStyle = getMarkerStyle(department);
        if (transportationRate.days > 0 || transportationRate.money.getPrice() > 0) {
            placemarkManager.addPaid(
                    department.getUid(),
                    department,
                    markerStyle,
                    point,
                    transportationRate.money,
                    transportationRate.days,
                    this);
        } else {
            placemarkManager.addDefault(department.getUid(), department, point, markerStyle, this);
        }
    }

    /**
     * The cluster marker sits at the root department's point. Its count includes the root, so a
     * root with 3 children shows 4.
     */
    private void showCluster(Cluster cluster) {
        Point point = PointUtil.getPointFromDepartment(cluster.getDepartment());
        if (point == null) {
            return;
        }
        int size = cluster.getChildren().size() + 1;
        placemarkManager.addCluster(cluster.getDepartment().getUid(), cluster, point, size, this);
    }

    /**
     * Makes one cluster per department that has a point, then compares each pair (i, j) with j >
     * i. A j that has no parent yet and sits within the ratio is attached to i's root: to i itself
     * if i has no parent, otherwise to i's parent. For example, with A, B and C in a row, each
     * close only to its neighbour, B joins A, and then C also joins A through B. The tolerance is
     * the visible width in degrees.
     */
    private List<Cluster> clusterizeDepartments(List<Department> departments, double tolerance) {
        List<Cluster> clusters = new ArrayList<>(departments.size());
        for (Department department : departments) {
            Point point = PointUtil.getPointFromDepartment(department);
            if (point == null) {
                continue;
            }
            Cluster cluster = new Cluster(department);
            cluster.setPoint(point);
            clusters.add(cluster);
        }

        // Points closer than a fraction of the visible width are attached to the first cluster's root
        for (int i = 0; i < clusters.size(); i++) {
            Cluster clusterI = clusters.get(i);
            for (int j = i + 1; j < clusters.size(); j++) {
                Cluster clusterJ = clusters.get(j);

                if ((distance(clusterI.getPoint(), clusterJ.getPoint()) / tolerance) < CLUSTER_DISTANCE_RATIO && clusterJ.getParentIndex() == null) {
                    Integer indexParent = clusterI.getParentIndex();
                    if (indexParent != null) {
                        clusters.get(indexParent).getChildren().add(clusterJ);
                        clusterJ.setParentIndex(indexParent);
                    } else {
                        clusterJ.setParentIndex(i);
                        clusterI.getChildren().add(clusterJ);
                    }
                }
            }
        }
        return clusters;
    }

    /**
     * Plain Euclidean distance over latitude and longitude in degrees, not a distance on the
     * ground. It is used both for the visible width and for the spacing between departments.
     */
    private double distance(Point a, Point b) {
        double xDiff = a.getLatitude() - b.getLatitude();
        double yDiff = a.getLongitude() - b.getLongitude();

        return Math.sqrt(Math.pow(xDiff, 2) + Math.pow(yDiff, 2));
    }

    /**
     * Does nothing until the fragment's map view exists. Otherwise it centres on getPoint and
     * remembers that point as currentPosition.
     */
    private void centerMapOnLocation() {
        MapFragment mapFragment = getMapFragment();
        if (mapFragment.ui.map == null) {
            return;
        }
        currentPosition = getPoint();
        mapFragment.centerMap(currentPosition);
    }

    /**
     * Keeps the given zoom while centring on getPoint. A marker tap uses this so the zoom does not
     * jump.
     */
    private void centerMapOnLocation(float zoom) {
        currentPosition = getPoint();
        getMapFragment().centerMap(currentPosition, zoom);
    }

    /**
     * Lets the map fragment fit the camera around every given point. A cluster tap uses this to
     * zoom in on its members.
     */
    private void centerMapToPoints(List<Point> points) {
        getMapFragment().resizeMapByPoints(points);
    }

    /**
     * Intermediate camera events only clear isMoved. A finished event records the target as
     * currentPosition and redraws markers only if the zoom changed. It then asks for rates of any
     * newly visible branches, so a pan at the same zoom fetches rates but does not regroup
     * markers.
     */
    @Override
    public void onCameraPositionChanged(
            @NonNull Map map,
            @NonNull CameraPosition cameraPosition,
            @NonNull CameraUpdateReason cameraUpdateReason,
            boolean isFinish) {
        if (!isFinish) {
            isMoved = false;
            return;
        }
        isMoved = true;
        currentPosition = cameraPosition.getTarget();
        if (previousZoom != cameraPosition.getZoom()) {
            previousZoom = cameraPosition.getZoom();
            showDepartments();
        }
        requestTransportationByVisibleRegion();
    }

    /**
     * Takes the branch UIDs of visible department markers and removes those already finished or in
     * flight. Each remaining branch is marked as in flight before its request starts. If nothing
     * new is visible during the initial load, it tries to end the initial-load phase.
     */
    private void requestTransportationByVisibleRegion() {
        Set<String> filterUid = getVisibleBranches();
        filterUid.removeAll(finishedCalculatingTransportationList);
        filterUid.removeAll(startCalculatingTransportationList);
        if (!filterUid.isEmpty()) {
            startCalculatingTransportationList.addAll(filterUid);
            for (String branchUid : filterUid) {
                requestTransportationForBranch(branchUid);
            }
        } else if (isInitialLoad) {
            checkAndFinishInitialLoad();
        }
    }

    /**
     * Cluster markers carry a Cluster rather than a Department, so their branches are not
     * collected here. Several departments of one branch produce one entry.
     */
    private Set<String> getVisibleBranches() {
        Set<String> branches = new HashSet<>();
        for (PlacemarkMapObject placemarkMapObject : getVisibleMapObjects()) {
            Object userData = placemarkMapObject.getUserData();
            if (userData instanceof Department) {
                branches.add(((Department) userData).getBranch().getUID());
            }
        }
        return branches;
    }

    private Set<PlacemarkMapObject> getVisibleMapObjects() {
        VisibleRegion visibleRegion = getMapFragment().ui.map.getMap().getVisibleRegion();
        return getVisibleObjects(visibleRegion);
    }

    /**
     * Uses the top-left and bottom-right corners of the visible region as the search rectangle.
     */
    private Set<PlacemarkMapObject> getVisibleObjects(VisibleRegion visibleRegion) {
        Point topLeft = visibleRegion.getTopLeft();
        Point bottomRight = visibleRegion.getBottomRight();
        return placemarkManager.findObjectsInRegion(topLeft, bottomRight);
    }

    /**
     * Requests rates from the cargo's target branch to the given branch. Success caches the
     * response and either finishes a pending choose action or redraws the markers of the
     * departments the response lists.
     */
    private void requestTransportationForBranch(String branchUid) {
        String targetBranchUid = getOcr().getCargo().getTargetDepartment().getBranch().getUID();
        // A new repository is built on each call. firstLoadIndicator shows the load indicator only
        // while the initial load is still running.
        compositeDisposable.add(
                new MapDepartmentModelRepository(NetworkServiceV2_1.with(this))
                        .getCalculateTransportationSingle(getOcr(), targetBranchUid, branchUid)
                        .compose(RxUtils.ui())
                        .compose(firstLoadIndicator())
                        .subscribe(
                                transportation -> {
                                    // Moving the branch from in flight to finished keeps it out of
                                    // later requests; on error it leaves the in-flight set so a
                                    // later camera event asks again.
                                    finishedCalculatingTransportationList.add(branchUid);
                                    startCalculatingTransportationList.remove(branchUid);

                                    branchTransportationMap.put(branchUid, transportation);
                                    if (needGoToNextStep) {
                                        prepareNextStep(getOcr(), selectedDepartment);
                                    } else {
                                        Set<String> updatedDepartments = new HashSet<>();
                                        for (TransportationDepartments item : transportation.getTransportationDepartmentsList()) {
                                            updatedDepartments.add(item.getTargetDepartment().getUid());
                                        }
                                        updateMarkers(updatedDepartments);
                                    }
                                },
                                t -> {
                                    // On failure, only a pending choose action is cancelled and
                                    // its indicator hidden. No rate is cached, so that
                                    // department's markers keep their current style.
                                    startCalculatingTransportationList.remove(branchUid);
                                    if (needGoToNextStep) {
                                        needGoToNextStep = false;
                                        loadIndicator.hide();
                                    }
                                }

                        )
        );
    }

    /**
     * Uses the cached rate for the department's branch when it exists. If there is none yet, it
     * shows the indicator and sets needGoToNextStep, so the branch's rate response calls this
     * method again with selectedDepartment.
     */
    public void prepareNextStep(OCR ocr, Department department) {
        CalculateTransportation calculateTransportation =
                branchTransportationMap.get(department.getBranch().getUID());
        if (calculateTransportation == null) {
            needGoToNextStep = true;
            loadIndicator.show();
        } else {
            needGoToNextStep = false;
            loadIndicator.hide();
            // Combines the cargo's target department, the chosen department and the branch rate
            // into the model that is passed to openNextStep, together with its from and to
            // services.
            MapDepartmentModel mapDepartmentModel = MapDepartmentModelRepository.getMapDepartmentModel(
                    getOcr().getCargo().getTargetDepartment(),
                    department,
                    calculateTransportation
            );
            openNextStep(ocr,
                    new SelectedTransportationResult(
                mapDepartmentModel,
                mapDepartmentModel.getFromService(),
                mapDepartmentModel.getToService()));
        }
    }

    /**
     * For each listed UID that currently has a single department marker, it removes that placemark
     * and draws it again through showDepartment. The new marker then reflects the newly cached
     * price and days. UIDs with no marker, or with a cluster marker, are skipped.
     */
    private void updateMarkers(Set<String> departmentUids) {
        for (String uid : departmentUids) {
            MapObject mapObject = placemarkManager.get(uid);
            if (mapObject == null) {
                continue;
            }
            Object userData = mapObject.getUserData();
            if (userData instanceof Department) {
                getMapFragment().ui.map.getMap().getMapObjects().remove(mapObject);
                Department updatedDepartment = (Department) userData;
                showDepartment(updatedDepartment);
            }
        }
    }

    /**
     * The initial-load phase ends only when getLoaderRecursion() returns 1. Any other value leaves
     * isInitialLoad true, so later rate requests keep driving the indicator.
     */
    private void checkAndFinishInitialLoad() {
        if (loadIndicator.getLoaderRecursion() == 1) {
            loadIndicator.hide();
            isInitialLoad = false;
        }
    }

    private void checkIsMarkersVisible(int departmentCount) {
        if (checkMarkerVisibleDisposable != null) {
            checkMarkerVisibleDisposable.dispose();
        }
        if (!isMoved) {
            return;
        }
        if (isFirstopening) {
            isFirstopening = false;
            return;
        }
        VisibleRegion visibleRegion = getMapFragment().ui.map.getMap().getVisibleRegion();
        checkMarkerVisibleDisposable = Single.fromCallable(() -> getVisibleObjects(visibleRegion))
                .map(visibleObjects -> isZoomMessageNeeded(visibleRegion, departmentCount, visibleObjects))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showZoomMessageIfNeeded, t -> { });
    }

    private void showZoomMessage() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_root));

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.BOTTOM | Gravity.START, 42, 42);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * The selected department is matched by UID, so a different instance of the same department is
     * still shown as selected.
     */
    private MarkerStyle getMarkerStyle(Department department) {
        if (selectedDepartment != null && department.getUid().equals(selectedDepartment.getUid())) {
            return MarkerStyle.SELECTED;
        }
        return MarkerStyle.getByDepartmentType(department.getDepartmentType());
    }

    /**
     * The cargo's current target department costs nothing. For other departments, the branch rate
     * for the AUTO kind and the department's own rate are combined. Department days replace branch
     * days when positive, and the prices are added. For example, a branch rate of 300 rubles over
     * 3 days plus a department rate of 50 rubles over 2 days gives 350 rubles and 2 days. Without
     * a cached branch response, both parts are zero.
     */
    private TransportationRate getTransportationRate(Department department) {
        if (department.getUid().equals(getOcr().getCargo().getTargetDepartment().getUid())) {
            return new TransportationRate();
        }
        KindOfTransportation kind = new KindOfTransportation(TransportationKindType.AUTO.getGuid());
        String branchUid = department.getBranch().getUID();
        CalculateTransportation calculateTransportation = branchTransportationMap.get(branchUid);
        TransportationRate fromBranch = getTransportationRateForBranches(kind, calculateTransportation, department);
        TransportationRate fromDepartment = getTransportationRateForDepartment(department, calculateTransportation);
        if (fromDepartment.days > 0) {
            fromBranch.days = fromDepartment.days;
        }

        // The sum is written into the branch rate's Money object, which is then returned.
        final Money money = fromBranch.money;
        money.setAmount(money.getPrice() + fromDepartment.money.getPrice());

        return fromBranch;
    }

    /**
     * Asks the cached response for the rate from the target department to this department. It uses
     * the oversized ruble amount and the smallest day count, which must come from a non-empty list
     * for Collections.min. A missing response or rate gives zero.
     */
    private TransportationRate getTransportationRateForDepartment(Department department, CalculateTransportation calculateTransportation) {
        if (calculateTransportation == null) {
            return new TransportationRate();
        }

        CalculateTransportationRate calculateTransportationRate =
                calculateTransportation.calculateTransportationRate(
                        getOcr().getCargo().getTargetDepartment(),
                        department);

        TransportationRate transportationRate = new TransportationRate();

        if (calculateTransportationRate != null) {
            transportationRate.money = calculateTransportationRate.getDueAmountsRublesOversized();
            transportationRate.days = Collections.min(calculateTransportationRate.getCountDays());
        }
        return transportationRate;
    }

    /**
     * Returns zero when no response is cached, or when the department is in the same branch as the
     * cargo's target. Otherwise it picks the rate for the given kind and takes its smallest day
     * count and its ruble oversized amount.
     */
    private TransportationRate getTransportationRateForBranches(
            KindOfTransportation kind,
            CalculateTransportation calculateTransportation,
            Department department) {
        if (calculateTransportation == null || isInsideBranch(department)) {
            return new TransportationRate();
        }

        TransportationRate transportationRate = new TransportationRate();
        List<CalculateTransportationRate> rates = calculateTransportation.getTransportationRate();
        if (rates != null && !rates.isEmpty()) {
            CalculateTransportationRate calculateTransportationRate =
                    TransportationUtil.getTransportationRate(rates, kind);
            if (calculateTransportationRate != null) {
                transportationRate.days = Collections.min(calculateTransportationRate.getCountDays());
                transportationRate.money.setAmount(MoneyHelper.getAmount(
                        calculateTransportationRate.getDueAmountsOversized(),
                        CurrencyHelper.CURRENCY_RUB_UID).getPrice());
            }
        }
        return transportationRate;
    }

    /**
     * Compares the branch UIDs of the cargo's target department and the given department.
     */
    private boolean isInsideBranch(Department department) {
        return getOcr()
                .getCargo()
                .getTargetDepartment()
                .getBranch()
                .getUID()
                .equals(department.getBranch().getUID());
    }

    /**
     * Fills the sheet from the department. The address text changes only when an actual address is
     * found; otherwise the previous text stays. It then collapses the sheet and sets its peek
     * height from the freshly filled views.
     */
    private void fillDepartmentInfo(Department department) {
        departmentName.setText(department.getDepartmentName());

        final Addresses actualAddressFromDepartment = Utils.getActualAddressFromDepartment(department);

        if (actualAddressFromDepartment != null) {
            departmentAddress.setText(actualAddressFromDepartment.getAddress().getRawAddress());
        }

        phone.setText(department.getPhoneListString());
        phone.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_regular));

        TransportationRate transportationRate = getTransportationRate(department);

        // Price and days are hidden when zero, which is the case for the target department or
        // before its branch rate arrives.
        price.setVisibility(transportationRate.money.getPrice() != 0.0 ? View.VISIBLE : View.GONE);
        days.setVisibility(transportationRate.days != 0 ? View.VISIBLE : View.GONE);

        // The price is rounded up to whole rubles, so 123.2 is shown as "+ 124 ₽".
        double price = (BigDecimal.valueOf(transportationRate.money.getPrice()).
                setScale(0, RoundingMode.CEILING).doubleValue());
        this.price.setText(String.format(Locale.getDefault(), "+ %.0f ₽", price));

        // The plural form is chosen by the day count, and the count is then substituted into that
        // pattern.
        days.setText(String.format(Locale.getDefault(),
                getResources().getQuantityText(R.plurals.plus_days, transportationRate.days).toString(),
                transportationRate.days));

        fillDayOfWeek(department);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(getCollapsedBottomSheetHeight());
    }

    /**
     * Starts from the measured container height and replaces the measured name and address heights
     * with line count times text size. The small margin is added for the name and the default
     * margin for the address. For example, a 400 px container with a 60 px name, a 120 px address,
     * 2 name lines and 3 address lines at 40 px, and margins of 8 and 16, gives 400 − 120 − 60 + 8
     * + 80 + 16 + 120 = 444.
     */
    private int getCollapsedBottomSheetHeight() {
        final int MARGIN_SMALL = getResources().getDimensionPixelSize(R.dimen.margin_small_8dp);
        final int MARGIN_DEFAULT = getResources().getDimensionPixelSize(R.dimen.margin_default_16dp);

        final int infoContainerHeight = infoContainer.getMeasuredHeight();
        final int departmentNameLineCount = departmentName.getLineCount();
        final int departmentAddressLineCount = departmentAddress.getLineCount();

        float newPeekHeight = infoContainerHeight;
        newPeekHeight -= departmentAddress.getMeasuredHeight();
        newPeekHeight -= departmentName.getMeasuredHeight();
        newPeekHeight += MARGIN_SMALL + (int) (departmentNameLineCount * departmentName.getTextSize());
        newPeekHeight += MARGIN_DEFAULT + (int) (departmentAddressLineCount * departmentAddress.getTextSize());

        return (int) newPeekHeight;
    }

    /**
     * A department marker becomes the selection only when its UID differs from the current one,
     * and the map then re-centres at the current zoom. A cluster marker fits the camera around its
     * root and children. Returning true consumes the tap.
     */
    @Override
    public boolean onMapObjectTap(@NonNull MapObject mapObject, @NonNull Point point) {
        Object userData = mapObject.getUserData();
        selectedPoint = point;
        if (userData instanceof Department) {
            Department department = (Department) userData;
            boolean changed = selectedDepartment == null ||
                    !selectedDepartment.getUid().equals(department.getUid());
            if (changed) {
                this.selectedDepartment = department;
                selectMarker(department);
            }
            CameraPosition position = getMapFragment().ui.map.getMap().getCameraPosition();
            centerMapOnLocation(position.getZoom());
        } else if (userData instanceof Cluster) {
            Cluster cluster = (Cluster) userData;
            List<Point> pointList = new ArrayList<>();
            pointList.add(cluster.getPoint());
            for (Cluster child : cluster.getChildren()) {
                pointList.add(child.getPoint());
            }
            centerMapToPoints(pointList);
        }
        return true;
    }

    /**
     * Adds the map fragment only when the container holds none, so a retry after a load error does
     * not add a second map.
     */
    private void initMap() {
        if (getMapFragment() == null) {
            MapFragment mapFragment = MapFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.replace(R.id.mapLayout, mapFragment, null);
            trans.commit();
        }
    }

    private MapFragment getMapFragment() {
        return (MapFragment) getSupportFragmentManager().findFragmentById(R.id.mapLayout);
    }

    /**
     * The anonymous subclass sets the department in its initializer, so the adapter already has it
     * when it is attached to the list.
     */
    private void fillDayOfWeek(Department department) {
        list.setAdapter(new DepartmentInfoAdapter(this, true) {
            {
                setDepartment(department);
            }
        });
    }

    /**
     * Centres on the selected department, or on the cargo's target department before any
     * selection. It returns null when that department has no coordinates.
     */
    public Point getPoint() {
        if (selectedDepartment != null) {
            return PointUtil.getPointFromDepartment(selectedDepartment);
        }

        Department targetDepartment = getOcr().getCargo().getTargetDepartment();

        return PointUtil.getPointFromDepartment(targetDepartment);
    }

    /**
     * Only during the initial load does each request show the indicator on subscribe, then hide it
     * and try to end the phase when it terminates. After that, requests run without the indicator.
     */
    public <T> SingleTransformer<T, T> firstLoadIndicator() {
        return source -> source.doOnSubscribe(disposable -> {
                    if (isInitialLoad) {
                        loadIndicator.show();
                    }
                })
                .doFinally(() -> {
                    if (isInitialLoad) {
                        loadIndicator.hide();
                        checkAndFinishInitialLoad();
                    }
                });
    }

    /**
     * Passes no branch UID when the order allows changing the department together with the branch;
     * otherwise it limits the list to the target's branch. When an OPSD service is present, PVZ
     * departments are left out of the type list. Pages are requested 100 at a time.
     */
    private Single<List<Department>> getAllDepartments() {
        String uid = getOcr().hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH) ? null
                : getOcr().getCargo().getTargetDepartment().getBranch().getUID();

        List<DepartmentType.DepartmentTypeId> departmentTypeIds;

        if (FragmentCargoDetailsHelper.getServiceByType(getOcr().getOCRServiceList(), ServiceType.OPSD) != null) {
            departmentTypeIds = Arrays.asList(
                    DepartmentType.DepartmentTypeId.DEPARTMENT,
                    DepartmentType.DepartmentTypeId.ROOT);
        } else {
            departmentTypeIds = Arrays.asList(
                    DepartmentType.DepartmentTypeId.DEPARTMENT,
                    DepartmentType.DepartmentTypeId.PVZ,
                    DepartmentType.DepartmentTypeId.ROOT);
        }

        return Single.create(emitter -> {
            ListParams params = RequestDepartmentParamCreator
                    .createParamsForDepartmentList(uid, departmentTypeIds, 100);
            getDepartmentsPaged(emitter, new ArrayList<>(), params);
        });
    }

    /**
     * Keeps only departments that MapDepartmentModel allows the cargo to be redirected to from its
     * current target department.
     */
    private List<Department> filterDepartmentsValid(List<Department> source) {
        List<Department> resultList = new ArrayList<>();
        Department from = getOcr().getCargo().getTargetDepartment();
        for (Department to : source) {
            if (MapDepartmentModel.canRedirectToDepartment(from, to, getOcr().getCargo())) {
                resultList.add(to);
            }
        }
        return resultList;
    }

    /**
     * With no valid department left, it shows a toast naming the cargo and finishes the activity.
     * Otherwise the map is attached, and drawing starts once it is ready.
     */
    private void onDepartmentsLoaded(List<Department> departmentList) throws Exception {
        this.departmentList = filterDepartmentsValid(departmentList);
        if (this.departmentList.isEmpty()) {
            App.toast(getScreenName(),
                R.string.not_found_department_for_redirect,
                getOcr().getCargo().getCargoIndex());
            finish();
        }
        initMap();
    }

    /**
     * Opens the error dialog, whose actions either retry the load or close the screen.
     */
    private void onDepartmentsLoadError(Throwable p1) throws Exception {
        dialogServerError.show(p1);
    }

    Boolean isZoomMessageNeeded(VisibleRegion visibleRegion, int departmentCount, Set<PlacemarkMapObject> visibleMapObjects) throws Exception {
        return !MapPlacemarkManager.rectContainsPoint(visibleRegion.getTopLeft(), visibleRegion.getBottomRight(), selectedPoint) &&
                departmentCount != 0 && visibleMapObjects.size() == 0;
    }

    private void showZoomMessageIfNeeded(Boolean visible) throws Exception {
        if (visible) {
            showZoomMessage();
        }
    }

    /**
     * Maps the animator's fraction to colours between each start and end pair. At 0.5, for
     * example, the toolbar is halfway between transparent and the action bar colour.
     */
    private void onToolbarAnimationUpdate(ArgbEvaluator argbEvaluator,
                                          int colorFrom,
                                          int colorTo,
                                          int titleColorFrom,
                                          int titleColorTo,
                                          int backColorFrom,
                                          int backColorTo,
                                          int statusBarColorFrom,
                                          int statusBarColorTo,
                                          ValueAnimator valueAnimator1) {
        float animatedFraction = (float) valueAnimator1.getAnimatedValue();
        toolbar.setBackgroundColor((int) argbEvaluator.evaluate(animatedFraction, colorFrom, colorTo));
        title.setTextColor((int) argbEvaluator.evaluate(animatedFraction, titleColorFrom, titleColorTo));
        back.setColorFilter((int) argbEvaluator.evaluate(animatedFraction, backColorFrom, backColorTo));
        getWindow().setStatusBarColor((int) argbEvaluator.evaluate(animatedFraction, statusBarColorFrom, statusBarColorTo));
    }

    /**
     * Price and days for one department marker. Both start at zero and stay zero when no rate is
     * known. The constructor is private, so only this activity creates instances.
     */
    public class TransportationRate {
        public int days = 0;
        public Money money = Money.rubZero();

        private TransportationRate() {
        }
    }
}
