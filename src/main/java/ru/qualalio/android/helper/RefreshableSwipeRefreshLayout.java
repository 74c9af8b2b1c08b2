/*
 * A SwipeRefreshLayout that holds back setRefreshing calls made before its first measure pass,
 * keeping only the last requested value and applying it once the first onMeasure has run.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshableSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mMeasured = false;
    private boolean mPreMeasureRefreshing = false;

    public RefreshableSwipeRefreshLayout(Context context) {
        super(context);
    }

    public RefreshableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mMeasured) {
            // The flag must be set before the replay below, otherwise the overridden setRefreshing
            // would store the value again instead of passing it on.
            mMeasured = true;
            setRefreshing(mPreMeasureRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mMeasured) {
            super.setRefreshing(refreshing);
        } else {
            mPreMeasureRefreshing = refreshing;
        }
    }
}
