// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a placemark with an icon.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public interface PlacemarkMapObject extends MapObject {
    Point getGeometry();

    void setIcon(ImageProvider image);

    void setIcon(ImageProvider image, IconStyle style);
}
