// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): camera state, map objects and
// listeners of one map view. Moves take effect at once; the visible region is computed from the
// camera and the view size on 256-pixel Mercator tiles.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import com.yandex.mapkit.map.internal.MapObjectCollectionBinding;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;
import java.util.List;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapView view;
    private final MapObjectCollectionBinding mapObjects = new MapObjectCollectionBinding();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final Logo logo = new Logo();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0, 0, 0);
    private MapType mapType = MapType.MAP;
    private boolean rotateGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean fastTapEnabled;

    public Map(MapView view) {
        this.view = view;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    /**
     * These gesture, tap and map type settings are only stored, and nothing here reads them.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setFastTapEnabled(boolean enabled) {
        fastTapEnabled = enabled;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public Logo getLogo() {
        return logo;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera jumps at once and the animation is ignored, whereas MapKit animates the move,
     * reports intermediate positions to camera listeners and calls the callback when the move
     * ends.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        view.invalidate();
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    /** The camera that centres the box and shows all of it. */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point a = box.getSouthWest();
        Point b = box.getNorthEast();
        double minLat = Math.min(a.getLatitude(), b.getLatitude());
        double maxLat = Math.max(a.getLatitude(), b.getLatitude());
        double minLon = Math.min(a.getLongitude(), b.getLongitude());
        double maxLon = Math.max(a.getLongitude(), b.getLongitude());
        double top = mercatorY(maxLat);
        double bottom = mercatorY(minLat);
        Point center = new Point(latitude((top + bottom) / 2), (minLon + maxLon) / 2);
        double spanX = Math.max((maxLon - minLon) / 360, 1e-9);
        double spanY = Math.max(bottom - top, 1e-9);
        double zoom = Math.min(log2(width() / (256 * spanX)), log2(height() / (256 * spanY)));
        zoom = Math.max(0, Math.min(21, zoom));
        return new CameraPosition(center, (float) zoom, 0, 0);
    }

    /**
     * Azimuth and tilt are ignored, so the region is always an axis-aligned rectangle, whereas in
     * MapKit a rotated or tilted camera gives a skewed quadrilateral.
     */
    public VisibleRegion getVisibleRegion() {
        double worldPixels = 256 * Math.pow(2, cameraPosition.getZoom());
        Point target = cameraPosition.getTarget();
        double halfX = width() / 2 / worldPixels * 360;
        double centerY = mercatorY(target.getLatitude());
        double halfY = height() / 2 / worldPixels;
        double north = latitude(Math.max(0, centerY - halfY));
        double south = latitude(Math.min(1, centerY + halfY));
        double west = target.getLongitude() - halfX;
        double east = target.getLongitude() + halfX;
        return new VisibleRegion(new Point(north, west), new Point(north, east),
                new Point(south, west), new Point(south, east));
    }

    private double width() {
        return view.getWidth() > 0 ? view.getWidth() : 256;
    }

    private double height() {
        return view.getHeight() > 0 ? view.getHeight() : 256;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
