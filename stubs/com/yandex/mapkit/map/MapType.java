// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): map layer type.
package com.yandex.mapkit.map;

/**
 * Only MAP here; MapKit also has satellite and hybrid types.
 */
public enum MapType { MAP }
