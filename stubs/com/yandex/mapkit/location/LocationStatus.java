// Stand-in for Yandex MapKit (com.yandex.mapkit, not served).
package com.yandex.mapkit.location;

public enum LocationStatus { NOT_AVAILABLE, AVAILABLE }
