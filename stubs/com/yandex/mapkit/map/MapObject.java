// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): an object drawn on the map.
package com.yandex.mapkit.map;

public interface MapObject {
    Object getUserData();

    void setUserData(Object userData);

    void addTapListener(MapObjectTapListener tapListener);

    void setDraggable(boolean draggable);
}
