/*
 * Builds and caches the view providers and anchor points for map markers, so repeated requests for
 * the same look return the same Pair. Plain and paid markers are cached in viewProviders under a
 * packed long key from getKey. Cluster markers are cached separately by their size and carry no
 * anchor.
 */
package ru.qualalio.android.fragment.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.LongSparseArray;
import android.util.Pair;

import com.yandex.runtime.ui_view.ViewProvider;

import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.view.ClusterMarkerView;
import ru.qualalio.android.view.MarkerView;

public class CachingViewProviderFactory {

    private final Context context;

    /* long key: price in kopecks, then day (two digits), marker style (two digits)
               and semi-transparency flag (one digit) packed together */
    private final LongSparseArray<MarkerView> markerViews = new LongSparseArray<>();
    private final LongSparseArray<Pair<ViewProvider, PointF>> viewProviders = new LongSparseArray<>();
    /**
     * Keyed by cluster size instead of getKey, and kept apart so those keys never collide with
     * marker keys.
     */
    private final LongSparseArray<Pair<ViewProvider, PointF>> viewProviderClusters = new LongSparseArray<>();

    /**
     * One view is shared by every cluster size; getCluster rewrites its text before wrapping it in
     * a new provider.
     */
    private ClusterMarkerView markerViewCluster;

    public CachingViewProviderFactory(Context context) {
        this.context = context;
    }

    public Pair<ViewProvider, PointF> get(MarkerStyle markerStyle, boolean isSemiTransparent) {
        // Plain markers use no price and day 0, so a paid request with a null amount and day 0
        // builds the same key as the opaque plain marker of that style and shares its cache entry.
        long key = getKey(markerStyle, isSemiTransparent, null, 0);

        Pair<ViewProvider, PointF> result =  viewProviders.get(key);

        if (result != null) {
            return result;
        }

        MarkerView markerView = markerViews.get(key);

        if (markerView == null) {
            markerView = new MarkerView(context);
            markerView.setMarkerStyle(markerStyle);
            markerView.setIsSemiTransparent(isSemiTransparent);
        }

        result = Pair.create(new ViewProvider(markerView), markerView.getAnchor());
        viewProviders.put(key, result);

        return result;
    }

    public Pair<ViewProvider, PointF> getCluster(int size) {
        Pair<ViewProvider, PointF> result = viewProviderClusters.get(size);

        if (result == null) {
            if (markerViewCluster == null) {
                markerViewCluster = new ClusterMarkerView(context);
            }

            // The text is set only when a size is first seen; later calls for that size return the
            // cached pair without touching the view.
            markerViewCluster.setText(String.valueOf(size));

            result = Pair.create(new ViewProvider(markerViewCluster), null);

            viewProviderClusters.put(size, result);
        }

        return result;
    }

    /**
     * Example: price 12.34, day 5, style ordinal 3, opaque gives ((1234*100+5)*100+3)*10+0 =
     * 1234050030. The day must stay below 100 and the ordinal below 10 for fields not to overlap;
     * the price is rounded to the nearest kopeck.
     */
    public long getKey(MarkerStyle markerStyle, boolean isSemiTransparent, Money amount, int currentDay) {
        long amountTo100Kopeeks = 0;

        if (amount != null) {
            // A null amount leaves the price field at 0.
            amountTo100Kopeeks = Math.round(amount.getPrice() * 100);
        }

        return ((((amountTo100Kopeeks * 100) + currentDay) * 100) + markerStyle.ordinal()) * 10
                + (isSemiTransparent ? 1 : 0);
    }

    public Pair<ViewProvider, PointF> getPaid(MarkerStyle markerStyle, Money amount, int currentDay) {
        long key = getKey(markerStyle, false, amount, currentDay);

        Pair<ViewProvider, PointF> result =  viewProviders.get(key);

        if (result != null) {
            return result;
        }

        MarkerView markerView = markerViews.get(key);

        if (markerView == null) {
            markerView = new MarkerView(context);
            markerView.setMarkerStyle(markerStyle);

            markerViews.put(key, markerView);
        }

        // Price and days are applied each time a new provider is built for this key, including
        // when the view comes from markerViews.
        markerView.setPrice(amount);
        markerView.setDays(currentDay);

        result = Pair.create(new ViewProvider(markerView), markerView.getAnchor());
        viewProviders.put(key, result);

        return result;
    }
}
