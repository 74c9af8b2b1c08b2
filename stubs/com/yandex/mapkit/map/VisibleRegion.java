// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): the four corners shown on screen.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * No bottomLeft getter here, unlike MapKit's VisibleRegion, which has getBottomLeft.
 */
public class VisibleRegion {
    private final Point topLeft;
    private final Point topRight;
    private final Point bottomLeft;
    private final Point bottomRight;

    public VisibleRegion(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public Point getTopRight() {
        return topRight;
    }

    public Point getBottomRight() {
        return bottomRight;
    }
}
