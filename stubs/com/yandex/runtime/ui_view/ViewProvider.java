// Stand-in for the Yandex MapKit runtime (com.yandex.runtime, not served): a view used as a
// placemark icon.
package com.yandex.runtime.ui_view;

import android.view.View;

/**
 * Only holds the view; MapKit renders it as the icon.
 */
public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
