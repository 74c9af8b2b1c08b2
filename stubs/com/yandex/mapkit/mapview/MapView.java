// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): the map view draws a plain
// placeholder (a solid background) and holds the Map.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public Map getMap() {
        return map;
    }

    public void setNoninteractive(boolean noninteractive) {
        setEnabled(!noninteractive);
    }

    /**
     * Does nothing here; in MapKit it starts map rendering.
     */
    public void onStart() {
    }

    public void onStop() {
    }
}
