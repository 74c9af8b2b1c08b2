/*
 * Inflates a layout into itself and shows a text value in its TextView; setText replaces the text
 * and requests a redraw.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.qualalio.android.R;

public class ClusterMarkerView extends FrameLayout {

	private TextView      textView;

	public ClusterMarkerView(Context context) {
		super(context);
		init(context);
	}

	public ClusterMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ClusterMarkerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor calls this, so textView is set before setText can run. The inflated layout
	 * must contain a TextView with id text_view.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_cluster_marker, this);
		textView = (TextView) findViewById(R.id.text_view);
	}

	public void setText(String text) {
		textView.setText(text);
		invalidate();
	}
}
