// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): placemark icon rotation.
package com.yandex.mapkit.map;

/**
 * Only NO_ROTATION here; MapKit also has ROTATE.
 */
public enum RotationType { NO_ROTATION }
