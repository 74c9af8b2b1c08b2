// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a placemark at a point.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObjectBinding extends MapObjectBinding implements PlacemarkMapObject {
    private final Point geometry;
    private ImageProvider image;
    private ViewProvider view;
    private IconStyle style;

    public PlacemarkMapObjectBinding(Point geometry) {
        this.geometry = geometry;
    }

    @Override
    public Point getGeometry() {
        return geometry;
    }

    @Override
    public void setIcon(ImageProvider image) {
        this.image = image;
        this.view = null;
    }

    @Override
    public void setIcon(ImageProvider image, IconStyle style) {
        setIcon(image);
        this.style = style;
    }

    /**
     * Package-private here, unlike MapKit's PlacemarkMapObject, which offers setView publicly.
     */
    void setView(ViewProvider view, IconStyle style) {
        this.view = view;
        this.image = null;
        this.style = style;
    }
}
