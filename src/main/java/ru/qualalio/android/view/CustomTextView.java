/*
 * Reads four drawable attributes from XML and sets them as compound drawables on the left, top,
 * right and bottom, each at its intrinsic size.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.qualalio.android.R;

public class CustomTextView extends AppCompatTextView {

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	/**
	 * The one-argument constructor skips this, and null attrs returns early. A missing attribute
	 * gives a null drawable, which leaves that side empty.
	 */
	public void initAttrs(Context context, AttributeSet attrs){
		if(attrs == null) return;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTextView);

		Drawable left = a.getDrawable(2);
		Drawable top = a.getDrawable(3);
		Drawable right = a.getDrawable(1);
		Drawable bottom = a.getDrawable(0);

		setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

		a.recycle();
	}
}
