/*
 * Display-only service row with a title, a price, a divider and an arrow icon. It has no checkbox,
 * so the price color changes only through the two public color setters. Inflation reads the title
 * and divider flag, colors the price green and shows or hides the divider. The numeric price
 * setters all end in the BigDecimal overload with a tenge flag that picks the currency text,
 * defaulting to false.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cells.CommonUtils;

import java.math.BigDecimal;
import java.util.Locale;

import ru.qualalio.android.R;

public class OptionalServiceViewItem extends LinearLayout {

    private TextView title;
    private TextView price;
    private View divider;
    private ImageView arrow;

    public OptionalServiceViewItem(Context context) {
        super(context);
        init(null, 0);
    }

    public OptionalServiceViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OptionalServiceViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.OptionalServiceViewItem, defStyle, 0);
        // Index 1 is read as the title and 0 as the divider flag, which defaults to shown.
        String titleStr = a.getString(1);
        boolean dividerVisible = a.getBoolean(0, true);

        a.recycle();

        inflate(getContext(), R.layout.view_optional_service, this);

        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        arrow = (ImageView) findViewById(R.id.arrow);

        divider = findViewById(R.id.divider);

        // The price starts green since there is no selection state to follow.
        setServiceActive();

        if (dividerVisible) {
            showDivider();
        } else {
            hideDivider();
        }

        setTitle(titleStr);
    }

    public void setServiceActive() {
        final int serviceColor = getContext().getResources().getColor(R.color.green);
        price.setTextColor(serviceColor);
    }

    public void setServiceInactive() {
        final int serviceColor = getContext().getResources().getColor(R.color.gray);
        price.setTextColor(serviceColor);
    }

    public void setPrice(String price) {
        this.price.setText(price);
    }


    /**
     * INVISIBLE keeps the price's space, while hideDivider uses GONE and removes the divider from
     * layout.
     */
    public void setPriceVisible(boolean visible) {
        price.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public void showDivider() {
        divider.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setPrice(BigDecimal priceDecimal) {

        setPrice(priceDecimal, false);
    }

    public void setPrice(double priceDouble) {

        setPrice(priceDouble, false);
    }

    public void setPrice(int priceInt) {

        setPrice(priceInt, false);
    }

    /**
     * compareTo ignores scale, so 0.00 clears the text, and the color stays as last set.
     */
    public void setPrice(BigDecimal priceDecimal, boolean tenge) {
        String priceStr = null;
        if (priceDecimal.compareTo(BigDecimal.ZERO) == 0) {
            price.setText(priceStr);
        } else {

            // true selects the text "тнг", and false selects the HTML entity decoded by
            // Html.fromHtml.
            String sign = tenge ? "тнг" : Html.fromHtml("&#x20bd").toString();
            String value = CommonUtils.concat("+ %d ", sign);
            // longValue truncates, so setPrice(1200.9, true) puts 1200 before the tenge text;
            // en-US keeps ASCII digits.
            priceStr = String.format(new Locale("en", "US"), value, priceDecimal.longValue());
            price.setText(priceStr);
        }
    }

    public void setPrice(double priceDouble, boolean tenge) {

        // valueOf(double) uses the double's string form, so 0.0 still takes the zero branch.
        setPrice(BigDecimal.valueOf(priceDouble), tenge);
    }

    public void setPrice(int priceInt, boolean tenge) {

        setPrice(BigDecimal.valueOf(priceInt), tenge);
    }
}
