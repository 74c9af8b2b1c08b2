/*
 * Draws one filled, anti-aliased circle in a color that can be set. The circle is sized to the
 * view's height or, with fitToWidth, to its width. The paint starts transparent, so nothing shows
 * until a color is set, and each setter requests a redraw.
 */
package by.soldeto.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class Circle extends View {
    public Paint paint;

    public boolean fitToWidth = false;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A missing or zero-sized canvas skips the circle and only does the default drawing.
        if (canvas == null ||
                canvas.getHeight() == 0 ||
                        canvas.getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }

        // For example, on a 200x100 canvas the default gives radius 50 centered at (50,50),
        // against the left edge. With fitToWidth the radius is 100 centered at (100,50), so the
        // top and bottom of the circle are cut off.
        int size = fitToWidth ? canvas.getWidth() : canvas.getHeight();

        int halfWidth = size / 2;

        canvas.drawCircle(
                fitToWidth ? halfWidth : canvas.getHeight() / 2,
                fitToWidth ? canvas.getHeight() / 2 : halfWidth,
                halfWidth,
                paint);

        super.onDraw(canvas);
    }

    public void setColor(int color) {

        paint.setColor(color);
        invalidate();
    }

    public void setColorResId(int color) {

        // Takes a color resource id and resolves it against the view's context.
        paint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setFitToWidth(boolean fitToWidth) {
        this.fitToWidth = fitToWidth;

        invalidate();
    }
}
