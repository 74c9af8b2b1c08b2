// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): state shared by all map objects.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

import java.util.ArrayList;
import java.util.List;

public class MapObjectBinding implements MapObject {
    private Object userData;
    private boolean draggable;
    /**
     * Stored but never called here, unlike MapKit, which calls these listeners on a tap.
     */
    final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    @Override
    public Object getUserData() {
        return userData;
    }

    @Override
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
