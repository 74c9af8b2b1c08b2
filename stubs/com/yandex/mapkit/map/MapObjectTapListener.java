// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): told of a tap on a map object.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
