/*
 * Shows departments as clustered placemarks on a MapKit map, with a sliding-up panel that
 * describes the selected one. Departments are read from the database service into departmentList,
 * but placemarks are only built once onMapReady has set isMapLoaded, so whichever of the load and
 * the map finishes last calls fillMap and then requests the user's location. Selecting a
 * placemark, by tap, by matching coordinates or from a returned warehouse, swaps its icon, stores
 * the department in the arguments, fills the header and list adapter, and collapses the panel.
 * Dragging the panel scrubs four color animators by play time, and in selector mode a choose
 * button hands the selected department back to the host activity.
 */
package ru.qualalio.android.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;
import com.yandex.mapkit.logo.Alignment;
import com.yandex.mapkit.logo.HorizontalAlignment;
import com.yandex.mapkit.logo.VerticalAlignment;
import com.yandex.mapkit.map.Cluster;
import com.yandex.mapkit.map.ClusterListener;
import com.yandex.mapkit.map.ClusterTapListener;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.internal.PlacemarkMapObjectBinding;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import geo.DistanceCalculator;

import listhelpers.EdgeColorHelper;
import listhelpers.LinearScrollListener;
import listhelpers.ListScrollCallback;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.DepartmentsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.SelectDepartmentOnMapActivity;
import ru.qualalio.android.activity.ViewClickDispatcher;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.DepartmentsOnMapDepartmentInfoAdapter;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentDepartmentsOnMapBinding;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.MarkerStyle;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.MarkerIconCreator;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TouchHelper;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Department;

import helpers.ActivityHelper;

import drawables.DrawableTints;
import viewhelpers.ViewSizeHelper;

import io.reactivex.Single;

public class FragmentDepartmentsOnMap extends BaseFragment
        implements
            MapListener,
            LocationListener,
            ClusterListener,
            ClusterTapListener,
            MapObjectTapListener {

    public static final String TAG = FragmentDepartmentsOnMap.class.getSimpleName();

    /**
     * Zoom used when there is no placemark to frame together with the user's position.
     */
    private static final float ZOOM_MAP_DEFAULT = 12f;
    /**
     * Request code checked in onRequestPermissionsResult to recognise the answer to the location
     * request.
     */
    private static final int PERMISSIONS_REQUEST_FINE_LOCATION = 637;
    /**
     * Fraction of the panel's travel used as its anchor; slide offsets up to this value leave
     * every animated color at its start value.
     */
    private static final float ANCHOR_POINT = 0.3f;
    private static final String FIREBASE_SCREEN_NAME = "tab_departments";
    /**
     * This size and the two below are in dp and are multiplied by the display density when a
     * cluster bitmap is drawn.
     */
    private static final float STROKE_SIZE = 3f;
    private static final float MARGIN_SIZE = 3f;
    private static final float FONT_SIZE = 15f;
    /**
     * Clustering radius and the zoom above which placemarks stop clustering, both passed to
     * clusterPlacemarks.
     */
    private static final int CLUSTER_DISTANCE = 40;
    private static final int CLUSTER_MAX_ZOOM = 14;
    private static final String SCREEN_NAME = "Отделения";
    /**
     * Animator duration in milliseconds; computeAnimatedViews also uses it as the largest play
     * time it seeks to.
     */
    private static final int DURATION_COLOR_ANIMATE = 100;
    /**
     * Menu position passed to MainActivity.setMenuItemSelected when this screen is shown there.
     */
    private static final int POSITION = 2;
    /**
     * Anchor as fractions of the icon: the map coordinate sits 40% across and 90% down the pin
     * image.
     */
    private static final IconStyle ICON_STYLE = new IconStyle().setAnchor(new PointF(0.4f, 0.9f));

    private static final String IS_SELECTOR_MODE_KEY = "IS_SELECTOR_MODE_KEY";

    /**
     * Holds the retry subscription and every department load; cleared in onDetach so late results
     * are not delivered to a detached fragment.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Each emission, sent by the error dialog's retry action, runs loadDepartments through the
     * subscription made in onAttach.
     */
    private final PublishSubject<Object> updateSubject = PublishSubject.create();

    private BaseActivity activity;
    private FragmentDepartmentsOnMapBinding ui;
    private ValueAnimator actionBarColorAnimator;
    private ValueAnimator actionBarTitleColorAnimator;
    private ValueAnimator actionBarHomeButtonColorAnimator;
    /**
     * The four animators are built in onViewCreated and cancelled and nulled in onDetach;
     * computeAnimatedViews expects all of them to exist.
     */
    private ValueAnimator statusBarAnimator;
    /**
     * Read in onViewCreated and used as the top margin of the drag view and the search container.
     */
    private int statusBarHeight;
    /**
     * Highlighted placemark, whose user data is its Department; while it is non-null
     * onLocationUpdated ignores location updates.
     */
    private PlacemarkMapObject selectedMapObject;
    /**
     * Latest loaded departments; null before the first load and after detach.
     */
    private List<Department> departmentList;

    /**
     * Placemarks created by the most recent fillMap, searched by nearest-distance and coordinate
     * lookups; emptied at the start of each fillMap.
     */
    public Collection<PlacemarkMapObject> mapObjects = new ArrayList<>();

    private DepartmentsOnMapDepartmentInfoAdapter adapter;

    private DialogServerLoadError dialogServerError;
    private LoadIndicator loadIndicator;

    /**
     * Shows the shadow above the list only once its first visible item is past position 0.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new LinearScrollListener(new ListScrollCallback() {
        @Override
        public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int firstItemPos, int lastItemPos, int itemHeight) {
            if (firstItemPos > 0) {
                ui.listShadow.setVisibility(View.VISIBLE);
            } else {
                ui.listShadow.setVisibility(View.GONE);
            }
        }
    });
    /**
     * Keeps the panel views redrawn and the bar colors in step with the panel position while it is
     * dragged.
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
            // Resetting the scroll on hide or collapse makes the next expansion start from the top
            // of the list.
            if (newState == SlidingUpPanelLayout.PanelState.HIDDEN || newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                if (ui.list != null) {
                    ui.list.scrollToPosition(0);
                }
            }
        }
    };

    /**
     * Returns null until initMap's asynchronous transaction has been committed.
     */
    private MapFragment getMapFragment() {
        return (MapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrame);
    }

    /**
     * Linear scan that keeps the closest placemark so far; returns null when mapObjects is empty.
     * Example: with distances 5, 2 and 2 in iteration order the second placemark wins, because a
     * later placemark must be strictly closer to replace the current one.
     */
    private PlacemarkMapObject getNearestMapObject(Point point) {
        PlacemarkMapObject nearestMapObject = null;

        for (PlacemarkMapObject mapObject : mapObjects) {
            if (nearestMapObject == null) {
                nearestMapObject = mapObject;
            } else {
                // Distance from the given point to the candidate placemark; the nearest
                // placemark's distance is recomputed on each pass rather than cached.
                double currentDist =
                        DistanceCalculator.distance(point.getLatitude(), point.getLongitude(),
                                mapObject.getGeometry().getLatitude(), mapObject.getGeometry().getLongitude(), null);

                double nearestDist =
                        DistanceCalculator.distance(point.getLatitude(), point.getLongitude(),
                                nearestMapObject.getGeometry().getLatitude(), nearestMapObject.getGeometry().getLongitude(), null);

                if (nearestDist > currentDist) {
                    nearestMapObject = mapObject;
                }
            }
        }

        return nearestMapObject;
    }

    /**
     * Only the EAZYWAY style has its own pin; every other style falls back to pin_inactive.
     */
    private int getMarkerIcon(MarkerStyle markerStyle) {
        int resId = R.drawable.pin_inactive;
        if (markerStyle == MarkerStyle.EAZYWAY) {
            resId = R.drawable.pec_eazyway;
        }
        return resId;
    }

    /**
     * Retry emits on updateSubject, which reloads departments; the second action closes the screen
     * through the host's back handling, so the context must be a BaseActivity.
     */
    private DialogServerLoadError createDialogServerError(Context context) {
        return DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME, () -> {
                    updateSubject.onNext(0);
                }, ((BaseActivity) context)::onBackPressed
        );
    }

    /**
     * Null when nothing is selected; otherwise the Department attached as user data in fillMap.
     */
    private Department getSelectedDepartment() {
        Department result = null;
        if (selectedMapObject != null) {
            result = (Department) selectedMapObject.getUserData();
        }
        return result;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /* *******************************************************************************************
    * Other methods
    * ****************************************************************************************** */

    private void selectByPoint(Point point) {
        // Coordinates are compared with exact double equality, so the point must carry exactly the
        // values the placemark was created with. If several placemarks match, each is selected in
        // turn and the last one stays selected.
        for (PlacemarkMapObject mapObject : mapObjects) {
            if (mapObject.getGeometry().getLatitude() == point.getLatitude()
                    && mapObject.getGeometry().getLongitude() == point.getLongitude()
            ) {
                selectMapObject(mapObject);
            }
        }
    }

    /* *******************************************************************************************
    * Animations
    * ****************************************************************************************** */

    private boolean isMapLoaded = false;

    /**
     * Builds an animator from transparent to the bar color; it is only seeked by
     * computeAnimatedViews, never started.
     */
    private void initActionBarColorAnimator() {
        final int startColor = ContextCompat.getColor(activity, android.R.color.transparent);
        final int endColor = ContextCompat.getColor(activity, R.color.ab_color);
        // ArgbEvaluator interpolates each color channel separately, so the color fades rather than
        // jumping between the two ends.
        actionBarColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarColorAnimator.setDuration(DURATION_COLOR_ANIMATE);
        actionBarColorAnimator.addUpdateListener(animator -> {
            // The activity reference is nulled in onDetach, so an update arriving afterwards is
            // ignored.
            if (activity != null) {
                activity.setActionBarColor((int) animator.getAnimatedValue());
            }
        });
    }

    /**
     * Same seek-only pattern as the bar color, fading the title from white to black.
     */
    private void initActionBarTitleColorAnimator() {
        final int startColor = ContextCompat.getColor(activity, android.R.color.white);
        final int endColor = ContextCompat.getColor(activity, R.color.black);
        actionBarTitleColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarTitleColorAnimator.setDuration(DURATION_COLOR_ANIMATE);
        actionBarTitleColorAnimator.addUpdateListener(animator -> {
            if (activity != null) {
                activity.setActionBarTitleTextViewColor((int) animator.getAnimatedValue());
            }
        });
    }

    /**
     * Fades the back arrow icon from white to the accent color as the panel rises.
     */
    private void initActionBarHomeButtonColorAnimator() {
        final int startColor = ContextCompat.getColor(activity, android.R.color.white);
        final int endColor = ContextCompat.getColor(activity, R.color.colorAccent);
        actionBarHomeButtonColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        actionBarHomeButtonColorAnimator.setDuration(DURATION_COLOR_ANIMATE);
        actionBarHomeButtonColorAnimator.addUpdateListener(animator -> {
            if (activity != null) {
                activity.setHomeIconColored(R.drawable.zzz_arrow_left, (int) animator.getAnimatedValue());
            }
        });
    }

    /**
     * Fades the status bar from transparent to the secondary color, in step with the other three
     * animators.
     */
    private void initStatusBarColorAnimator() {
        final int startColor = ContextCompat.getColor(activity, android.R.color.transparent);
        final int endColor = ContextCompat.getColor(activity, R.color.colorSecondary);
        statusBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        statusBarAnimator.setDuration(DURATION_COLOR_ANIMATE);
        statusBarAnimator.addUpdateListener(animation -> {
            if (activity != null) {
                activity.setStatusBarColor((int) animation.getAnimatedValue());
            }
        });
    }

    // Colors start changing once the panel is dragged above the anchor point.
    private void computeAnimatedViews(float slideOffset) {
        // Play time stays 0 at or below the anchor. Example: slideOffset 0.65 gives progress (0.65
        // - 0.3) / 0.7 = 0.5 and a play time of 50 ms, halfway through each fade; an offset of
        // exactly 1 seeks to the full 100 ms.
        long playTime = 0;

        if (slideOffset > ANCHOR_POINT) {
            if (slideOffset == 1) {
                playTime = DURATION_COLOR_ANIMATE;
            } else {
                float progress = (slideOffset - ANCHOR_POINT) * (1 / (1 - ANCHOR_POINT));
                playTime = (long) (progress * DURATION_COLOR_ANIMATE);
            }
        }

        // setCurrentPlayTime moves each animator to that point and fires its update listener, so
        // all four colors follow the same progress value.
        actionBarColorAnimator.setCurrentPlayTime(playTime);
        actionBarTitleColorAnimator.setCurrentPlayTime(playTime);
        actionBarHomeButtonColorAnimator.setCurrentPlayTime(playTime);
        statusBarAnimator.setCurrentPlayTime(playTime);
    }

    /**
     * Adds the map fragment only when mapFrame holds none, so a restored child fragment is reused.
     * commitAllowingStateLoss still commits after state has been saved, but the commit is
     * asynchronous, so getMapFragment can stay null for a moment.
     */
    private void initMap() {
        if (getMapFragment() == null) {
            MapFragment mapFragment = MapFragment.newInstance(true, false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.mapFrame, mapFragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets up the department detail list: edge glow color, vertical layout, the click actions for
     * address, phone and email, and the shadow scroll listener.
     */
    private void initRecyclerView() {
        EdgeColorHelper.setEdgeColor(ui.list, ContextCompat.getColor(activity, R.color.edge));
        ui.list.setHasFixedSize(true);
        ui.list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        adapter = new DepartmentsOnMapDepartmentInfoAdapter(ui.list, new DepartmentsOnMapDepartmentInfoAdapter.Listener() {
            @Override
            public void onClickAddress(Point addressCoordinates) {
                // With either location permission the address opens as a route; without one it
                // only opens the map at the address coordinates.
                if (locationPermissionGranted()) {
                    IntentHelper.route(activity, addressCoordinates.getLatitude(), addressCoordinates.getLongitude());
                } else {
                    IntentHelper.openMap(activity, addressCoordinates.getLatitude(), addressCoordinates.getLongitude());
                }
            }

            @Override
            public void onClickPhone(String phone) {
                // The raw phone text is reformatted by PhoneHelper before it is handed to the
                // dialler.
                IntentHelper.openDialler(requireContext(), PhoneHelper.phoneForDialerNew(phone));
            }

            @Override
            public void onClickEmail(String email) {
                IntentHelper.openEmailClient(activity, email);
            }
        });
        ui.list.setAdapter(adapter);
        ui.list.addOnScrollListener(onScrollListener);
    }

    /**
     * Called from applyLayoutMargins after the margins are set, so the anchor point and slide
     * listener are applied to the laid-out panel.
     */
    private void initSlidingUpPanel() {
        ui.slidingUpPanelLayout.addPanelSlideListener(panelSlideListener);
        ui.slidingUpPanelLayout.setAnchorPoint(ANCHOR_POINT);
        // computeScroll is called directly after setting the anchor.
        ui.slidingUpPanelLayout.computeScroll();
    }

    private void initActionBar() {
        // Only a MainActivity host gets the bottom-menu selection, the main toolbar, a hidden
        // action bar and a transparent status bar; other hosts keep their own bar.
        if (activity != null && activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setMenuItemSelected(POSITION)
                    .setMainToolBar()
                    .hideActionBar()
                    .setStatusBarColor(android.R.color.transparent);
            setHasOptionsMenu(true);
        }
    }

    // Entry points used by the shared listener classes.

    public static void updateTitleColor(FragmentDepartmentsOnMap dept, ValueAnimator animation) {
        // Forwards to the private color update for the title.
        dept.applyTitleColor(animation);
    }

    public static void updateHomeButtonColor(FragmentDepartmentsOnMap dept, ValueAnimator animation) {
        // Forwards to the private color update for the home button.
        dept.applyHomeButtonColor(animation);
    }

    public static void updateStatusBarColor(FragmentDepartmentsOnMap dept, ValueAnimator animation) {
        // Forwards to the private status bar color update.
        dept.applyStatusBarColor(animation);
    }

    public static void adjustLayoutMargins(FragmentDepartmentsOnMap depts, int statusBarHeight, int bottomMargin) {
        // Forwards to applyLayoutMargins with the supplied values.
        depts.applyLayoutMargins(statusBarHeight, bottomMargin);
    }

    public static void onDepartmentsLoaded(FragmentDepartmentsOnMap dept, List departments) {
        // Forwards an untyped list to applyDepartments, which stores it as the department list.
        dept.applyDepartments(departments);
    }

    public static void confirmSelection(FragmentDepartmentsOnMap dept, View view) {
        // Forwards to applySelection, which only acts when a placemark is selected.
        dept.applySelection(view);
    }

    public static void openDepartmentsScreen(FragmentDepartmentsOnMap dept, View view) {
        // Forwards to startDepartmentsScreen; the view argument is not read there.
        dept.startDepartmentsScreen(view);
    }

    /* *******************************************************************************************
    * Fragment lifecycle
    * ****************************************************************************************** */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; this cast fails for any other activity.
        activity = (BaseActivity) context;
        dialogServerError = createDialogServerError(context);
        // One retry subscription is added per attach; onDetach clears it, so a reattach subscribes
        // again.
        compositeDisposable.add(updateSubject.subscribe(o -> loadDepartments()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map fragment is added here, before any view exists, so its onMapReady can come
        // before or after the department load.
        initMap();
        // getArguments must be non-null here, which holds for instances made through newInstance.
        isSelectorMode = getArguments().getBoolean(IS_SELECTOR_MODE_KEY, false);
        loadIndicator = new LoadIndicator(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ui = FragmentDepartmentsOnMapBinding.inflate(getLayoutInflater(), container, false);

        // The integer passed to the dispatcher is used as it stands.
        ui.searchClickable.setOnClickListener(
                new ViewClickDispatcher(this, 13)
        );

        ui.chooseView.chooseButton.setOnClickListener(
                new ClickSwitchRouter(this, 1)
        );

        // The choose button is visible only in selector mode.
        if (isSelectorMode) {
            ui.chooseView.getRoot().setVisibility(View.VISIBLE);
        } else {
            ui.chooseView.getRoot().setVisibility(View.GONE);
        }

        return ui.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initActionBar runs before super.onViewCreated.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);

        statusBarHeight = StausBarHelper.getStatusBarHeight(activity);
        ui.searchIcon.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_magnify, R.color.search_icon));
        initActionBarColorAnimator();
        initActionBarTitleColorAnimator();
        initActionBarHomeButtonColorAnimator();
        initStatusBarColorAnimator();
        initRecyclerView();

        // The panel stays hidden until a department is selected; fillDepartmentInfo then collapses
        // it into view.
        ui.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // The search container cannot be touched and is invisible until applyLayoutMargins fades
        // it in; onDetach enables touch again.
        TouchHelper.disableTouch(ui.searchContainer);
        ui.searchContainer.setAlpha(0.0f);

        // Each size observation reapplies the margins.
        ViewSizeHelper.observeSize(ui.mapFrame, false, (statusBarHeight, bottomMargin) ->
                applyLayoutMargins(statusBarHeight, bottomMargin)
        );

        // Starts the first load; retries arrive through updateSubject instead.
        loadDepartments();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Refreshes the activity reference and the bar setup each time the fragment is shown.
        this.activity = (BaseActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (BaseActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so this screen shows no option items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Panel state the back press first drops to.
        final SlidingUpPanelLayout.PanelState panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        SlidingUpPanelLayout slidingUpPanelLayout = ui.slidingUpPanelLayout;

        if (slidingUpPanelLayout != null) {
            SlidingUpPanelLayout.PanelState st = slidingUpPanelLayout.getPanelState();

            // An open or moving panel is collapsed, and the method returns false.
            if (st == SlidingUpPanelLayout.PanelState.EXPANDED
                    || st == SlidingUpPanelLayout.PanelState.ANCHORED
                    || st == SlidingUpPanelLayout.PanelState.DRAGGING) {
                ui.slidingUpPanelLayout.setPanelState(panelState);
            } else if (st == panelState) {
                unselectCurrentMapObject();
                ui.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            } else {
                // A hidden panel, or no panel at all, returns true without changing anything.
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Nulling the activity makes animator and view update callbacks skip their work.
        activity = null;

        // Re-enables touch on the search container that onViewCreated disabled.
        TouchHelper.enableTouch(ui.searchContainer);

        if (ui.list != null) {
            ui.list.clearOnScrollListeners();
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

        // Drops the loaded list, so a later onMapReady has nothing to draw until the next load.
        if (departmentList != null) {
            departmentList = null;
        }

        disableLocationListener();

        // clear disposes pending loads but keeps the composite usable for the next attach.
        compositeDisposable.clear();
    }

    /* *******************************************************************************************
    * Warehouse selection
    * ****************************************************************************************** */

    public void selectWarehouseModel(WarehouseModel warehouseModel) {
        // Null models are ignored; fill runs before the latitude and longitude are read and
        // matched exactly against the placemarks.
        if (warehouseModel != null) {
            warehouseModel.fill();
            selectByPoint(new Point(warehouseModel.getLat(), warehouseModel.getLon()));
        }
    }

    /* *******************************************************************************************
    * Permission & location
    * ****************************************************************************************** */

    private void getCurrentLocation() {
        // Both permissions are requested, and holding either one is enough to continue.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        if (!locationPermissionGranted()) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again once
            // access is granted.
            requestPermissions(perms, PERMISSIONS_REQUEST_FINE_LOCATION);
        } else {
            // Each call creates a location manager and asks for one update delivered to
            // onLocationUpdated.
            locationManager = MapKitFactory.getInstance().createLocationManager();
            locationManager.requestSingleUpdate(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grant array, as when the request is interrupted, is ignored; the actual grant
        // is rechecked through locationPermissionGranted.
        if (requestCode == PERMISSIONS_REQUEST_FINE_LOCATION && grantResults.length > 0
                && locationPermissionGranted()) {
            getCurrentLocation();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean locationPermissionGranted() {
        // True if either fine or coarse location access is granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void startDepartmentsScreen(View view) {
        // Passes the last known user position, which is null until a location update arrives.
        DepartmentsActivity.startActivityForResult(this, position);
    }

    /**
     * Request code whose result carries a warehouse to select on the map.
     */
    private static final int CHOOSE_MODE_RESULT = 851;
    private boolean isSelectorMode = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHOOSE_MODE_RESULT: {
                // Only results that carry a WAREHOUSE_MODEL extra change the selection.
                if (data.hasExtra("WAREHOUSE_MODEL")) {
                    selectWarehouseModel((WarehouseModel) data.getParcelableExtra("WAREHOUSE_MODEL"));
                }
                break;
            }
        }
    }

    /* *******************************************************************************************
    *  Departments
    * ****************************************************************************************** */

    private Single<List<Department>> getAllDepartments() {
        // Emits the full department list once from the database service.
        return DatabaseService.with(requireContext())
                .api()
                .getAllDepartments();
    }

    private void loadDepartments() {
        // The subscription joins compositeDisposable, and errors go to the consumer built with the
        // server error dialog.
        compositeDisposable.add(
                getAllDepartments()
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .subscribe(
                                allDepartments -> {
                                    departmentList = allDepartments;
                                    // The map may still be loading. In that case only the list is
                                    // stored, and onMapReady fills the map later. Location is
                                    // requested after placemarks exist, so the
                                    // nearest-department framing has targets.
                                    if (isMapLoaded) {
                                        fillMap();
                                        getCurrentLocation();
                                    }
                                    // A DEPARTMENT argument selects that department once
                                    // placemarks exist; because selectMapObject writes the current
                                    // selection back into the arguments, a reload reselects the
                                    // last choice.
                                    Bundle args = getArguments();
                                    if (args != null) {
                                        Department department = (Department) args.getSerializable("DEPARTMENT");
                                        if (department != null) {
                                            Point coord = department.getAddress().getCoordinates().toPoint();
                                            selectByPoint(coord);
                                        }
                                    }
                                },
                                new ErrorDialogConsumer(dialogServerError, 0)
                        )
        );
    }

    /**
     * Same steps as the success path of loadDepartments; onMapReady calls it to draw data that
     * arrived before the map.
     */
    private void applyDepartments(List departments) {
        departmentList = departments;
        if (isMapLoaded) {
            fillMap();
            getCurrentLocation();
        }
        Bundle args = getArguments();
        if (args != null) {
            Department department = (Department) args.getSerializable("DEPARTMENT");
            if (department != null) {
                Point coord = department.getAddress().getCoordinates().toPoint();
                selectByPoint(coord);
            }
        }
    }

    private void applySelection(View view) {
        // Acts only when a placemark is selected, and then requires the host to be a
        // SelectDepartmentOnMapActivity.
        if (this.getSelectedDepartment() != null) {
            ((SelectDepartmentOnMapActivity) activity).setResultAndFinish(getSelectedDepartment());
        }
    }

    /**
     * Draws the cluster badge: the count text in a white disk with a red ring. As an inner class
     * it reads the fragment's activity for display density.
     */
    public class ClusterTextImageProvider extends ImageProvider {
        private final String text;

        public ClusterTextImageProvider(String text) {
            this.text = text;
        }

        @Override
        public String getId() {
            // The id is the text itself, so clusters showing the same count share one image id.
            return text;
        }

        @Override
        public Bitmap getImage() {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

            Paint textPaint = new Paint();
            textPaint.setTextSize(FONT_SIZE * dm.density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);

            float widthF = textPaint.measureText(text);
            Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
            // Text box height runs from the top to the bottom font metric, both taken as
            // magnitudes.
            float heightF = Math.abs(textMetrics.bottom) + Math.abs(textMetrics.top);
            // Half the text box's diagonal, so the whole text rectangle fits inside the circle.
            // Example: a width of 30 px and a height of 40 px give a radius of 25.
            float textRadius = (float) Math.sqrt(heightF * heightF + widthF * widthF) / 2;
            // Continuing the example at density 2: internal radius 25 + 6 = 31, external 31 + 6 =
            // 37, and the bitmap is (int)(74 + 0.5) = 74 px square.
            float internalRadius = textRadius + (MARGIN_SIZE * dm.density);
            float externalRadius = internalRadius + STROKE_SIZE * dm.density;

            int width = (int) (2 * externalRadius + 0.5);

            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);

            // The red outer circle is painted first and the white inner circle over it, leaving a
            // ring STROKE_SIZE dp wide.
            backgroundPaint.setColor(Color.RED);
            canvas.drawCircle(width / 2, width / 2, externalRadius, backgroundPaint);

            backgroundPaint.setColor(Color.WHITE);
            canvas.drawCircle(width / 2, width / 2, internalRadius, backgroundPaint);

            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline so that the glyphs sit centered on the circle.
            canvas.drawText(text, width / 2, width / 2 - (textMetrics.ascent + textMetrics.descent) / 2, textPaint);

            return bitmap;
        }
    }

    /**
     * Groups the collection's placemarks using the fixed radius and zoom limit.
     */
    private void drawClusters(ClusterizedPlacemarkCollection placemarks) {
        placemarks.clusterPlacemarks(CLUSTER_DISTANCE, CLUSTER_MAX_ZOOM);
    }

    /**
     * Builds a new clustered collection for every call and records each created placemark in
     * mapObjects; getMapFragment must already return the ready map fragment.
     */
    private void fillMap() {
        mapObjects.clear();
        MapObjectCollection mapObjectCollection = getMapFragment().ui.map.getMap().getMapObjects();
        ClusterizedPlacemarkCollection collection = mapObjectCollection.addClusterizedPlacemarkCollection(this);

        for (Department ware : departmentList) {
            Address warehouseAddress = ware.getAddress();

            // Departments without an address, coordinates or a point get no placemark and so
            // cannot be selected.
            if (warehouseAddress == null || warehouseAddress.getCoordinates() == null || warehouseAddress.getCoordinates().toPoint() == null) {
                continue;
            }

            MarkerStyle markerStyle = MarkerStyle.getByDepartmentType(ware.getDepartmentType());
            int markerIconResId = getMarkerIcon(markerStyle);
            ImageProvider icon = ImageProvider.fromResource(activity, markerIconResId);

            PlacemarkMapObject mapObject = collection.addEmptyPlacemark(warehouseAddress.getCoordinates().toPoint());
            // The Department stored as user data is what selection, icon restore and
            // applySelection read back.
            mapObject.setUserData(ware);
            mapObject.setIcon(icon, ICON_STYLE);

            mapObjects.add(mapObject);
        }
        // Taps on individual placemarks reach onMapObjectTap; clustering runs after every
        // placemark has been added.
        collection.addTapListener(this);
        drawClusters(collection);
    }

    @Override
    public void onMapReady(MapView mapView) {
        // Set before the null check, so later loads call fillMap even if this call returned early.
        isMapLoaded = true;
        MapFragment mapFragment = getMapFragment();
        if (mapFragment == null || mapFragment.ui == null) {
            return;
        }
        Map map = mapFragment.ui.map.getMap();
        // Fast taps are enabled, the logo is moved to the bottom left, and the map fragment's own
        // location button is hidden.
        map.setFastTapEnabled(true);
        map.getLogo().setAlignment(new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM));
        mapFragment.ui.myLocation.setVisibility(View.GONE);

        // Covers data that arrived before the map was ready, including the location request and
        // reselecting the department from arguments.
        if (departmentList != null && !departmentList.isEmpty()) {
            applyDepartments(departmentList);
        }
    }

    private void selectMapObject(MapObject mapObject) {
        // Restores the previous placemark's normal icon first, so at most one pin shows as active.
        unselectCurrentMapObject();
        selectedMapObject = (PlacemarkMapObject) mapObject;
        ImageProvider icon = ImageProvider.fromResource(activity, R.drawable.pin_active);
        ((PlacemarkMapObjectBinding) mapObject).setIcon(icon, ICON_STYLE);
        // Saving the choice in the arguments lets loadDepartments and applyDepartments reselect it
        // later.
        Bundle args = getArguments();
        if (args != null) {
            args.putSerializable("DEPARTMENT", getSelectedDepartment());
        }
        // Fills the header and adapter, which also collapses the panel into view, then centers the
        // map on the placemark.
        fillDepartmentInfo();
        getMapFragment().centerMap(((PlacemarkMapObjectBinding) mapObject).getGeometry());
    }

    @Override
    public boolean onMapObjectTap(@NonNull MapObject mapObject, @NonNull Point point) {
        selectMapObject(mapObject);
        return false;
    }

    private void unselectCurrentMapObject() {
        if (selectedMapObject != null) {
            // Rebuilds the placemark's normal icon from its department type.
            MarkerStyle markerStyle = MarkerStyle.getByDepartmentType(((Department) selectedMapObject.getUserData()).getDepartmentType());
            int markerIconResId = getMarkerIcon(markerStyle);
            ImageProvider icon = ImageProvider.fromResource(activity, markerIconResId);
            selectedMapObject.setIcon(icon);
            selectedMapObject = null;
        }
    }

    @Override
    public boolean onClusterTap(Cluster cluster) {
        // Collects the positions of every placemark in the cluster and fits the map around them.
        List<Point> points = new ArrayList<>();
        for (PlacemarkMapObject point : cluster.getPlacemarks()) {
            points.add(point.getGeometry());
        }
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.resizeMapByPoints(points);
        }
        return true;
    }

    @Override
    public void onClusterAdded(Cluster cluster) {
        // The badge text is the cluster size, for example "12" for twelve placemarks.
        cluster.getAppearance().setIcon(new ClusterTextImageProvider(Integer.toString(cluster.getSize())));
        cluster.addClusterTapListener(this);
    }

    /* *******************************************************************************************
    * Location Manager
    * ****************************************************************************************** */

    private Point position;

    /**
     * Set only once permission exists; null means there is no subscription to cancel.
     */
    private LocationManager locationManager;

    @Override
    public void onLocationUpdated(Location location) {
        // Updates are ignored while a department is selected, so the camera is not moved away from
        // it.
        if (selectedMapObject != null) {
            return;
        }
        position = location.getPosition();
        MapFragment mapFragment = getMapFragment();
        if (mapFragment == null) {
            return;
        }

        // Adds a circle placemark for the user directly to the map objects, outside the clustered
        // collection, so it is never grouped.
        getMapFragment().ui.map.getMap().getMapObjects()
                .addPlacemark(
                        position,
                        ImageProvider.fromBitmap(
                                MarkerIconCreator.createCircle(getResources().getDimensionPixelSize(R.dimen.user_location_radius),
                                        ContextCompat.getColor(getContext(), R.color.color_user_location),
                                        ContextCompat.getColor(getContext(), R.color.white)
                                )
                        )
                );

        moveMapToUserLocation();
    }

    private void moveMapToUserLocation() {
        // Does nothing before any location is known.
        if (position == null) {
            return;
        }
        // Frames the nearest department together with the user; with no placemarks it centers on
        // the user at zoom 12 instead.
        PlacemarkMapObject mapObject = getNearestMapObject(position);
        if (mapObject != null) {
            List<Point> points = Arrays.asList(
                    mapObject.getGeometry(),
                    position
            );
            getMapFragment().resizeMapByPoints(points);
        } else {
            getMapFragment().centerMap(position, ZOOM_MAP_DEFAULT);
        }
    }

    @Override
    public void onLocationStatusUpdated(LocationStatus locationStatus) {

    }

    private void disableLocationListener() {
        if (locationManager != null) {
            locationManager.unsubscribe(this);
        }
    }

    /**
     * Stores the selector flag under IS_SELECTOR_MODE_KEY, which onCreate reads back, so instances
     * made this way always have arguments.
     */
    public static FragmentDepartmentsOnMap newInstance(boolean isSelectorMode) {
        FragmentDepartmentsOnMap fragment = new FragmentDepartmentsOnMap();

        Bundle args = new Bundle();
        args.putBoolean(IS_SELECTOR_MODE_KEY, isSelectorMode);
        fragment.setArguments(args);

        return fragment;
    }

    /* *******************************************************************************************
    *  Update views
    * ****************************************************************************************** */


    private void applyTitleColor(ValueAnimator animator) {
        if (activity != null) {
            activity.setActionBarTitleTextViewColor((int) animator.getAnimatedValue());
        }
    }

    private void applyHomeButtonColor(ValueAnimator animator) {
        if (activity != null) {
            activity.setHomeIconColored(R.drawable.zzz_arrow_left, (int) animator.getAnimatedValue());
        }
    }

    private void applyStatusBarColor(ValueAnimator animator) {
        if (activity != null) {
            activity.setStatusBarColor((int) animator.getAnimatedValue());
        }
    }

    /**
     * Uses the statusBarHeight field read in onViewCreated as the top margin; the bottom bar
     * height is added as the panel's bottom margin only outside selector mode.
     */
    private void applyLayoutMargins(int statusBarHeight, int bottomMargin) {
        Context context = activity;
        if (context != null) {
            SlidingUpPanelLayout.LayoutParams dragLayoutParams = (SlidingUpPanelLayout.LayoutParams) ui.dragView.getLayoutParams();
            dragLayoutParams.topMargin = this.statusBarHeight;

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) ui.slidingUpPanelLayout.getLayoutParams();
            if (!isSelectorMode) {
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.main_bottom_bar_height);
            }
            FrameLayout.LayoutParams toolbarLayoutParams =
                    (FrameLayout.LayoutParams) ui.searchContainer.getLayoutParams();
            toolbarLayoutParams.topMargin = this.statusBarHeight;

            // Relayouts the changed views, applies the panel anchor and listener, then fades the
            // search container in, cancelling any fade already running.
            ui.slidingUpPanelLayout.requestLayout();
            ui.searchContainer.requestLayout();
            ui.dragView.requestLayout();
            initSlidingUpPanel();
            ui.searchContainer.animate().cancel();
            ui.searchContainer.animate().alpha(1.0f).start();
        }
    }

    private void fillDepartmentInfo() {
        Department department = getSelectedDepartment();

        // Inactive departments show the closed text instead of the working hours.
        if (department != null && department.isActive()) {
            ui.header.address.setText(department.getHowLongWorking());
            ui.header.warehouse.setText(department.getDepartmentName());
            adapter.setDepartment(department);
        } else {
            ui.header.address.setText(R.string.closed);
            if (department != null) {
                ui.header.warehouse.setText(department.getDepartmentName());
                adapter.setDepartment(department);
            }
        }
        // The panel is collapsed even when no department is selected.
        ui.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
