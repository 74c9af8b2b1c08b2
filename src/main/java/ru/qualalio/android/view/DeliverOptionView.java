/*
 * Builds a delivery option row with title, hint, price and distance texts, and shows an initial
 * distance read from XML. setFrom picks one of four title and hint pairs from two flags, and
 * setPrice and setDistance fill in the numbers. setEnabledContentViews enables or disables every
 * nested child.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.NumberFormatter;

public class DeliverOptionView extends LinearLayout {

	private TextView titleType;
	private TextView hintQuestionView;
	private TextView hintView;
	private TextView priceView;
	private TextView distanceView;
	@SuppressWarnings("unused")
	private boolean  isFrom;
	private boolean  isAddress;
	private String   valuteSymbol;

	public DeliverOptionView(Context context) {
		super(context);
		init(null, 0);
	}

	public DeliverOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public DeliverOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * The currency symbol is loaded first because setPrice(float) needs it. The initial distance
	 * defaults to 3.4 and, unlike in setDistance, is formatted as given without dividing by 1000.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		valuteSymbol = getResources().getString(R.string.rub);

		// Load attributes
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.DeliverOptionView, defStyle, 0);
		isAddress = a.getBoolean(1, false);
		a.getFloat(3, 100);
		float initDistance = a.getFloat(0, 3.4f);
		a.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.item_delivery_option, this);
		titleType = (TextView) findViewById(R.id.title_type);
		priceView = (TextView) findViewById(R.id.price);
		distanceView = (TextView) findViewById(R.id.distance);
		hintQuestionView = (TextView) findViewById(R.id.hint_question);
		hintView = (TextView) findViewById(R.id.hint);

		distanceView.setText(formatDistance(initDistance));
	}

	private String formatDistance(float distance) {
		return getContext().getString(R.string.format_distance, NumberFormatter.formatDistance(distance));
	}

	public void setPrice(String price) {
		priceView.setText(price);
	}

	/**
	 * Formats price and valuteSymbol through the format_price string resource, so its placeholders
	 * decide the decimals and the order.
	 */
	public void setPrice(float price) {
		String str = getContext().getString(R.string.format_price, price, valuteSymbol);
		priceView.setText(str);
	}

	/**
	 * Covers four cases: address and from, address and to, office and from, office and to. Each
	 * case sets its own title and hint, while the question text depends only on the address flag.
	 */
	public void setFrom(boolean isFrom, boolean isAdress) {
		this.isFrom = isFrom;
		this.isAddress = isAdress;

		if(isAdress){
			if(isFrom) {
				String title = getContext().getString(R.string.pick_point_take_cargo_to_address);
				setDirectionTitle(title);
				hintView.setText(R.string.do_not_stand_in_traffic_jams);
			} else {
				String title = getContext().getString(R.string.deliver_cargo_to);
				setDirectionTitle(title);
				hintView.setText(R.string.do_not_stand_in_traffic_jams_save_time);
			}
			hintQuestionView.setText(R.string.pick_point_want_more_convenient);
		} else {
			if(isFrom) {
				String title = getContext().getString(R.string.Pick_point_hand_over_cargo_in_office);
				setDirectionTitle(title);
				hintView.setText(R.string.bring_the_goods_yourself);
			} else {
				String title = getContext().getString(R.string.receive_cargo_in_the_office);
				setDirectionTitle(title);
				hintView.setText(R.string.receive_goods_yourself_in_one_of_our_nearest_branches);
			}
			hintQuestionView.setText(R.string.pick_point_want_to_save);
		}
	}

	/**
	 * Divides by 1000 before formatting, so 2500 is formatted as 2.5. A zero distance is hidden
	 * unless isPointDistance is true, in which case it is shown as zero.
	 */
	public void setDistance(float distance, boolean isPointDistance) {
		if(isPointDistance || distance != 0) {
			distanceView.setVisibility(VISIBLE);
			distanceView.setText(formatDistance(distance / 1000));
		} else {
			distanceView.setVisibility(GONE);
		}
	}

	public void setAddress(boolean isAddress) {
		this.isAddress = isAddress;
	}

	public void setDirectionTitle(String title) {
		titleType.setText(title);
	}

	public void setEnabledContentViews(boolean isEnable) {
		disableEnableControls(this, isEnable);
	}

	/**
	 * Recurses depth-first through nested ViewGroups so every descendant, not just the direct
	 * children, gets the same enabled state. The root view itself is left unchanged.
	 */
	private static void disableEnableControls(ViewGroup vg, boolean enable){
		for (int i = 0; i < vg.getChildCount(); i++){
			View child = vg.getChildAt(i);
			child.setEnabled(enable);
			if (child instanceof ViewGroup){
				disableEnableControls((ViewGroup)child, enable);
			}
		}
	}
}
