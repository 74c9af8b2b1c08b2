// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): placemarks shown as one icon.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    final List<ClusterTapListener> tapListeners = new ArrayList<>();

    public Cluster(List<PlacemarkMapObject> placemarks, PlacemarkMapObject appearance) {
        this.placemarks = placemarks;
        this.appearance = appearance;
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    public int getSize() {
        return placemarks.size();
    }

    /**
     * Listeners are only stored and never called here, whereas MapKit calls them on a tap.
     */
    public void addClusterTapListener(ClusterTapListener listener) {
        tapListeners.add(listener);
    }
}
