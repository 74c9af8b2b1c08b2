/*
 * Checkbox row for an optional online-payment service, showing a title, a price, and a progress
 * wheel in place of the price while loading. The title comes from the OptionalServiceView
 * styleable at inflation, and the checkbox is tinted accent when checked and gray otherwise. Each
 * checked change, from the user or from the selection setters, goes through onCheckedChanged,
 * which recolors the price green or gray and then notifies the StateListener. The BigDecimal price
 * path also reads the checkbox so the color matches the current selection.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import app.cells.StringConcat;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.math.BigDecimal;
import java.util.Locale;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.network.model2.response.Money;

public class OnlinePaymentServiceView extends LinearLayout {

    private TextView title;
    private TextView price;
    private CheckBox checkBox;
    private ProgressWheel progress;
    private String moreUrl;
    private String moreText;
    private StateListener stateListener;

    public OnlinePaymentServiceView(Context context) {
        super(context);
        init(null, 0);
    }

    public OnlinePaymentServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnlinePaymentServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // attrs is null for the code-only constructor, leaving defStyle and the theme as the only
        // sources; index 4 is read as the title, 3 as the link and 2 as its label.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.OptionalServiceView, defStyle, 0);
        String titleStr = a.getString(4);
        moreUrl = a.getString(3);
        String moreText = a.getString(2);

        // A missing label falls back to the R.string.more resource.
        if (moreText != null) {
            this.moreText = moreText;
        } else {
            this.moreText = getResources().getString(R.string.more);
        }
        a.recycle();

        inflate(getContext(), R.layout.view_online_payment_service, this);

        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        progress = (ProgressWheel) findViewById(R.id.progress);

        setTitle(titleStr);
        // Registered after the views are found, so the callback never runs on null fields.
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        setCheckBoxColor(checkBox);
    }

    private void setCheckBoxColor(CheckBox checkBox) {
        int colorGray = getContext().getResources().getColor(R.color.gray);
        int colorAccent = getContext().getResources().getColor(R.color.colorAccent);

        // ColorStateList picks the first state set that matches, and the empty set matches every
        // state, so it must stay last or checked boxes would also turn gray.
        int[][] states = new int[][]
                {
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                };

        int[] colors = new int[]
                {
                        colorAccent,
                        colorGray
                };

        final ColorStateList colorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            setServiceActive();
        } else {
            setServiceInactive();
        }
        // Read into a local so the null check and the call see the same listener.
        final StateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(isChecked);
        }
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

    public void setPrice(Money money) {
        setPrice(money, "+");
    }

    /**
     * Null money leaves the current text untouched; otherwise PriceHelper builds the text with the
     * given sign, "+" by default, and the price color is not changed here.
     */
    public void setPrice(Money money, String priceSign) {
        if (money != null) {
            setPrice(PriceHelper.getPriceWithCurrencySymbol(getContext(), money, priceSign));
        }
    }

    /**
     * INVISIBLE keeps the price's space in the row, unlike the GONE used by setLoading.
     */
    public void setPriceVisible(boolean visible) {
        price.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setPrice(BigDecimal priceDecimal) {
        // compareTo ignores scale, so 0.00 counts as zero; zero clears the text and grays the
        // price whatever the checkbox says. Otherwise longValue drops the fraction, so 149.99 is
        // shown as 149, and the en-US locale keeps ASCII digits. A null argument throws here.
        if (priceDecimal.compareTo(BigDecimal.ZERO) == 0) {
            price.setText(null);
            setServiceInactive();
        } else {
            String value = StringConcat.builderWith("+ %d ").append((Object) Html.fromHtml(" &#x20bd")).toString();
            String priceStr = String.format(new Locale("en", "US"), value, priceDecimal.longValue());
            price.setText(priceStr);

            // Color follows the current selection so a price update does not undo the
            // checked-state coloring.
            if (checkBox.isChecked()) {
                setServiceActive();
            } else {
                setServiceInactive();
            }
        }
    }

    public void setPrice(int priceInt) {

        setPrice(BigDecimal.valueOf(priceInt));
    }

    public void setPrice(double priceDouble) {

        // valueOf(double) goes through the double's string form, so 0.0 compares equal to zero and
        // is cleared.
        setPrice(BigDecimal.valueOf(priceDouble));
    }

    public void setServiceSelected() {
        setServiceSelection(true, true);
    }

    public void setServiceSelectedLocked() {
        setServiceSelection(true, false);
    }

    public void setServiceUnselected() {
        setServiceSelection(false, true);
    }

    public void setServiceUnselectedLocked() {
        setServiceSelection(false, false);
    }

    /**
     * setChecked fires onCheckedChanged, and so the StateListener, only when the state actually
     * changes; passing enabled false blocks user taps but not these setters.
     */
    private void setServiceSelection(boolean checked, boolean enabled) {
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }


    /**
     * Ending loading makes the price VISIBLE even if setPriceVisible(false) hid it before.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            progress.setVisibility(VISIBLE);
            price.setVisibility(GONE);
        } else {
            progress.setVisibility(GONE);
            price.setVisibility(VISIBLE);
        }
    }

    public boolean isServiceSelected() {
        return checkBox.isChecked();
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public interface StateListener {

        void onStateChanged(boolean on);
    }
}
