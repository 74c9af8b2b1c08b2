/*
 * Plain LinearLayout inflated from XML. Its only addition is the callback type that reports a step
 * number.
 */
package ru.qualalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Step indicator in the calculator progress bar.
 */
public class StepsView extends LinearLayout {

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnStepClickListener {
        void onStepClick(int step);
    }
}
