// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): where the map logo sits.
package com.yandex.mapkit.logo;

public class Logo {
    private Alignment alignment;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }
}
