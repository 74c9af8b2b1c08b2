// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a circle drawn on the map.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.geometry.Circle;

/**
 * Stored but never drawn, unlike MapKit.
 */
public class CircleMapObjectBinding extends MapObjectBinding {
    private final Circle geometry;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    CircleMapObjectBinding(Circle geometry, int strokeColor, float strokeWidth, int fillColor) {
        this.geometry = geometry;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
    }
}
