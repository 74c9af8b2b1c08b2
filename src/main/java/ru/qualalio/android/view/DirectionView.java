/*
 * Shows a direction header with a fixed title, a marker letter and an optional divider, all
 * inflated from one layout. XML attributes set the starting direction and whether the divider is
 * visible. setFrom later resets the title, sets the letter and ties the divider to the direction.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.qualalio.android.R;

public class DirectionView extends LinearLayout {

	private TextView direction;
	private TextView tvDirection;
	@SuppressWarnings("unused")
	private boolean isFrom;
	private View divider;

	public DirectionView(Context context) {
		super(context);
		init(null, 0);
	}

	public DirectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public DirectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * Both attributes default to true. The marker letter is not set here, so tvDirection keeps its
	 * layout text until setFrom is called.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.DirectionView, defStyle, 0);

		isFrom = a.getBoolean(0, true);
		boolean divisible = a.getBoolean(1, true);
		a.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.view_direction, this);
		divider = findViewById(R.id.divider);
		direction = (TextView) findViewById(R.id.title);
		tvDirection = (TextView) findViewById(R.id.tvDirection);
		showDivider(divisible);
		setupTitle();
	}

	private void setupTitle() {
		String title = getContext().getString(R.string.warehouse_direction_title);

		setDirectionTitle(title);
	}

	private void setupDirection() {
		if (isFrom)
			tvDirection.setText("A");
		else
			tvDirection.setText("Б");
	}

	public void setDirectionTitle(String title) {
		direction.setText(title);
	}

	private void showDivider(boolean show) {
		if(show) showDivider();
		else hideDivider();
	}

	public void showDivider() {
		divider.setVisibility(VISIBLE);
	}

	public void hideDivider() {
		divider.setVisibility(GONE);
	}

	/**
	 * A from direction shows the divider and a to direction hides it, overriding the XML setting.
	 * The redraw and layout request come after the text changes.
	 */
	public void setFrom(boolean isFrom) {
		this.isFrom = isFrom;
		setupTitle();
		setupDirection();
		showDivider(isFrom);

		invalidate();
		requestLayout();
	}
}
