/*
 * Defines one method that returns a PointF anchor for implementers.
 */
package ru.qualalio.android.view;

import android.graphics.PointF;

public interface Anchoring {

	PointF getAnchor();
}
