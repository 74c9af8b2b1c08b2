/*
 * Hosts a map view and ties it to the fragment lifecycle. onAttach takes a MapListener from the
 * activity or parent fragment and initialises MapKit. onCreateView shows or hides the message and
 * zoom controls from the arguments, and onViewCreated configures the map and hands it to the
 * listener. onStart and onStop start and stop the view and MapKit, and attach or detach the
 * listener when it is a camera listener. Camera helpers centre on a point, fit a list of points,
 * zoom by half a level, or return to the point saved by setCenter.
 */
package ru.qualalio.android.fragment.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBoxHelper;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapType;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.calculator.SwitchedClickListenerFour;
import ru.qualalio.android.activity.ViewClickDispatcher2;
import ru.qualalio.android.adapter.MultiTargetClickListener;
import ru.qualalio.android.databinding.FragmentMapBinding;
import ru.qualalio.android.helper.Constants;

public class MapFragment extends BaseFragment {

    /**
     * Animation durations; the long one is used only when returning to the saved centre.
     */
    private static final float ANIMATION_DURATION_LONG = 1.0f;
    private static final float ANIMATION_DURATION_SHORT = 0.5f;

    /**
     * Zoom step for the plus and minus helpers: from zoom 12, zoomIn moves to 12.5 and zoomOut to
     * 11.5.
     */
    private static final float ZOOM_FACTOR = 0.5f;

    public static final String SHOW_MESSAGE = "show_message";
    public static final String SHOW_CONTROL = "show_control";

    public MapListener mapListener;

    public FragmentMapBinding ui;

    private Point centerPoint;

    public static MapFragment newInstance() {
        return newInstance(false, false);
    }

    /**
     * The flags go into the arguments so they survive the system re-creating the fragment;
     * onCreateView reads them back.
     */
    public static MapFragment newInstance(boolean withControl, boolean withMessage) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_CONTROL, withControl);
        args.putBoolean(SHOW_MESSAGE, withMessage);

        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof MapListener) {
            this.mapListener = (MapListener) getActivity();
        }

        // Checked after the activity, so a parent fragment that implements MapListener wins when
        // both do.
        if (getParentFragment() instanceof MapListener) {
            this.mapListener = (MapListener) getParentFragment();
        }

        // MapKit is initialised here, before onCreateView inflates the layout that holds the map
        // view.
        MapKitFactory.initialize(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.ui = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false, null);

        // Without arguments both views keep the visibility the layout gives them.
        if (getArguments() != null) {
            this.ui.messageContainer.setVisibility(getArguments().getBoolean(SHOW_MESSAGE) ? View.VISIBLE : View.GONE);
            this.ui.mapFragmentPlusMinusContainerLl.setVisibility(getArguments().getBoolean(SHOW_CONTROL) ? View.VISIBLE : View.GONE);
        }

        return ui.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the listener stops the destroyed fragment from holding a reference to its
        // activity or parent fragment.
        this.mapListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is added on each start and removed in onStop, so it gets camera events only
        // while the fragment is started.
        if (mapListener != null && mapListener instanceof CameraListener) {
            this.ui.map.getMap().addCameraListener((CameraListener) mapListener);
        }

        this.ui.map.onStart();
        MapKitFactory.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mapListener != null && mapListener instanceof CameraListener) {
            this.ui.map.getMap().removeCameraListener((CameraListener) mapListener);
        }

        this.ui.map.onStop();
        MapKitFactory.getInstance().onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Map map = ui.map.getMap();

        // With rotation gestures off, users cannot turn the map.
        map.setRotateGesturesEnabled(false);
        map.setZoomGesturesEnabled(true);
        map.setMapType(MapType.MAP);

        // Each button gets a listener object built from the map and an integer selector. The
        // my-location listener also gets this fragment, which onMyLocationClick needs.
        ui.zoomMinus.setOnClickListener(new SwitchedClickListenerFour(map, 14));
        ui.zoomPlus.setOnClickListener(new ViewClickDispatcher2(map, 17));
        ui.myLocation.setOnClickListener(new MultiTargetClickListener(this, map, 3));

        // Called last, so the listener receives a map whose gestures, type and buttons are already
        // set up.
        if (this.mapListener != null) {
            this.mapListener.onMapReady(this.ui.map);
        }
    }

    /**
     * Azimuth and tilt are reset to 0, and the move is linear rather than smooth.
     */
    public void centerMap(Point point, Float zoom) {
        Map map = ui.map.getMap();

        map.move(
                new CameraPosition(point, zoom, 0.0f, 0.0f),
                new Animation(Animation.Type.LINEAR, ANIMATION_DURATION_SHORT),
                null);
    }

    /**
     * Only stores the point and reveals the my-location button; the camera does not move until
     * that button is clicked.
     */
    public void setCenter(Point centerPoint) {
        this.centerPoint = centerPoint;
        this.ui.myLocation.setVisibility(View.VISIBLE);
    }

    public void centerMap(Point point) {
        centerMap(point, Constants.ZOOM_CENTERED_MAP_HOUSE_VISIBILITY);
    }

    /**
     * The camera is first fitted to the bounding box of the points, then moved one zoom level
     * further out. Each level doubles the scale, so the points end up spanning about half the view
     * in each direction.
     */
    public void resizeMapByPoints(List<Point> pointList) {
        Map map = ui.map.getMap();
        Polyline polyline = new Polyline(pointList);

        CameraPosition cameraPosition = map.cameraPosition(BoundingBoxHelper.getBounds(polyline));

        map.move(
                new CameraPosition(
                        cameraPosition.getTarget(),
                        cameraPosition.getZoom() - 1.0f,
                        cameraPosition.getAzimuth(),
                        cameraPosition.getTilt()
                ),
                new Animation(Animation.Type.SMOOTH, ANIMATION_DURATION_SHORT),
                null
        );
    }

    /**
     * Keeps target, azimuth and tilt and changes only the zoom, smoothly over the short duration.
     */
    public static void zoomIn(Map map, View view) {
        CameraPosition cameraPosition = map.getCameraPosition();

        map.move(
                new CameraPosition(
                        cameraPosition.getTarget(),
                        cameraPosition.getZoom() + ZOOM_FACTOR,
                        cameraPosition.getAzimuth(),
                        cameraPosition.getTilt()
                ),
                new Animation(Animation.Type.SMOOTH, ANIMATION_DURATION_SHORT),
                null
        );
    }

    /**
     * Mirror of zoomIn with the step subtracted.
     */
    private static void zoomOut(Map map, View view) {
        CameraPosition cameraPosition = map.getCameraPosition();

        map.move(
                new CameraPosition(
                        cameraPosition.getTarget(),
                        cameraPosition.getZoom() - ZOOM_FACTOR,
                        cameraPosition.getAzimuth(),
                        cameraPosition.getTilt()
                ),
                new Animation(Animation.Type.SMOOTH, ANIMATION_DURATION_SHORT),
                null
        );
    }

    /**
     * Does nothing until setCenter has stored a point.
     */
    private void centerOnSavedPoint(Map map, View view) {
        if (this.centerPoint == null) {
            return;
        }

        map.move(
                new CameraPosition(this.centerPoint, Constants.ZOOM_CENTERED_MAP_HOUSE_VISIBILITY, 0, 0),
                new Animation(Animation.Type.SMOOTH, ANIMATION_DURATION_LONG),
                null
        );
    }

    // entry points for the click listeners set in onViewCreated
    public static void onZoomPlusClick(Map map, View view) {
        zoomIn(map, view);
    }

    public static void onZoomMinusClick(Map map, View view) {
        zoomOut(map, view);
    }

    /**
     * Static, so a listener holding the fragment and the map can reach the private centring
     * method.
     */
    public static void onMyLocationClick(MapFragment mapFragment, Map map, View view) {
        mapFragment.centerOnSavedPoint(map, view);
    }
}
