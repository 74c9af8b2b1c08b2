/*
 * Map marker view that inflates a pin icon plus an info strip with price and day-offset labels,
 * and reports where the pin tip sits so the map can anchor it. setDays and setPrice each store a
 * visibility flag, fill their label only when it will show, and then call updateView, which
 * applies both flags together so the strip hides once neither label has content. setMarkerStyle
 * swaps the pin drawable, and setIsSemiTransparent fades only the icon, leaving the labels opaque.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import ru.qualalio.android.R;
import ru.qualalio.android.fragment.map.MarkerStyle;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.network.model2.response.Money;

public class MarkerView extends LinearLayout implements Anchoring {

    /**
     * Pin tip as fractions of the icon: 42% across and 90% down.
     */
    private static final PointF MARKER_ANCHOR_POINT = new PointF(0.42f, 0.9f);

    private static final float ALPHA_SEMI_TRANSPARENT = 0.5f;
    private static final float ALPHA_OPAQUE = 1f;

    /**
     * Reused on every getAnchor call, so callers get the same object and each call overwrites the
     * previous result.
     */
    private final PointF anchorPoint = new PointF();

    private LinearLayout llInfo;
    private ImageView ivMarker;
    private TextView tvPrice;
    private TextView tvDays;

    private boolean priceVisible;
    private boolean daysVisible;

    public MarkerView(Context context) {
        super(context);
        init(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_drag_marker, this);

        llInfo = (LinearLayout) findViewById(R.id.llInfo);
        ivMarker = (ImageView) findViewById(R.id.marker_icon);
        tvPrice = (TextView) findViewById(R.id.price);
        tvDays = (TextView) findViewById(R.id.days);
    }

    /**
     * Both flags are applied on each call, so the label that was not just set keeps its earlier
     * state.
     */
    private void updateView() {
        tvPrice.setVisibility(priceVisible ? VISIBLE : GONE);
        tvDays.setVisibility(daysVisible ? VISIBLE : GONE);
        llInfo.setVisibility(priceVisible || daysVisible ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    public PointF getAnchor() {
        // The pin tip lies within the marker icon; express it relative to the whole view width
        final float width = getMeasuredWidth();
        // Needs a measured layout. Example: view width 200 and icon width 100 give x = 100 * 0.42
        // / 200 = 0.21, while y is taken unscaled as 0.9.
        final float markerWidth = ivMarker.getMeasuredWidth();
        anchorPoint.x = markerWidth * MARKER_ANCHOR_POINT.x / width;
        anchorPoint.y = MARKER_ANCHOR_POINT.y;
        return anchorPoint;
    }

    public void setDays(int days) {
        // Zero days hides the label and leaves its old text in place. Example: -3 becomes "-" plus
        // a space and the plural string for 3, with the plural form chosen from the absolute
        // value.
        daysVisible = days != 0;
        if (daysVisible) {
            final int absDays = Math.abs(days);
            final String direction = days > 0 ? "+" : "-";
            final String dayText = direction + " " + getResources().getQuantityString(R.plurals.days, absDays, absDays);
            tvDays.setText(dayText);
        }
        updateView();
    }

    public void setMarkerStyle(MarkerStyle markerStyle) {

        int markerDrawableResId;
        // A null style throws NullPointerException at the switch; any unlisted value returns early
        // and keeps the current icon.
        switch (markerStyle) {
            case DEFAULT:
                markerDrawableResId = R.drawable.pin_inactive;
                break;
            case SELECTED:
                markerDrawableResId = R.drawable.pin_active;
                break;
            case EAZYWAY:
                markerDrawableResId = R.drawable.pec_eazyway;
                break;
            default:
                return;

        }
        ivMarker.setImageResource(markerDrawableResId);
    }

    public void setPrice(Money money) {
        // Null money or a zero price hides the label. Otherwise %.0f rounds to a whole number, so
        // 149.6 becomes "+ 150" followed by the currency symbol, and Locale.ROOT keeps ASCII
        // digits whatever the device locale.
        priceVisible = money != null && !(money.getPrice() == 0);
        if (priceVisible) {
            final String currencySymbol = CurrencyHelper.getSymbol(getContext(), money.getAmountCurrency());
            final String priceWithCurrency = String.format(Locale.ROOT, "+ %.0f %s", money.getPrice(), currencySymbol);
            tvPrice.setText(priceWithCurrency);
        }
        updateView();
    }

    public void setIsSemiTransparent(boolean isSemiTransparent) {
        // Alpha is applied to the icon only.
        ivMarker.setAlpha(isSemiTransparent ? ALPHA_SEMI_TRANSPARENT : ALPHA_OPAQUE);
    }
}
