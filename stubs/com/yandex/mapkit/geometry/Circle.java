// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a circle in metres around a point.
package com.yandex.mapkit.geometry;

public class Circle {
    private final Point center;
    private final float radius;

    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }
}
