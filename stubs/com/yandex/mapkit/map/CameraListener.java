// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): told of each camera change.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
