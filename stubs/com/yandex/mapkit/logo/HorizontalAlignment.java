// Stand-in for Yandex MapKit (com.yandex.mapkit, not served).
package com.yandex.mapkit.logo;

public enum HorizontalAlignment { LEFT, RIGHT }
