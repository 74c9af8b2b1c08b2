/*
 * Sizes itself to keep its drawable's aspect ratio. When the width is bounded, it derives the
 * height from the width, shrinks both if the height limit is exceeded, and switches to
 * CENTER_CROP. Otherwise it derives the width from the bounded height and subtracts the
 * grandparent's vertical padding. Image changes made through setImageBitmap and setImageDrawable
 * are reported to an optional listener.
 */
package by.soldeto.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * Recomputed on every measure: true when the width drives the size, false when the height
     * does.
     */
    public boolean exactSize = false;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width takes priority. If neither dimension is bounded there is nothing to scale from, so
        // measuring throws.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST)
            exactSize = true;
        else if (hMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.AT_MOST)
            exactSize = false;
        else throw new IllegalStateException("width or height needs to be set to " +
                    "match_parent or a specific dimension");

        if(getDrawable() == null || getDrawable().getIntrinsicWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (exactSize) {
                int originalWidth = getDrawable().getIntrinsicWidth();
                int originalHeight = getDrawable().getIntrinsicHeight();

                // Integer math truncates. For example, with a 400x200 drawable, width 300 and
                // height limit 100, the scaled height 150 exceeds 100, so the width becomes
                // 400*100/200 = 200 and the height stays 100. With a height size of 0 the result
                // is 300x150.
                int scaledHeight = (widthSize * originalHeight / originalWidth);

                //if scaled height is larger than the available height
                if(heightSize > 0 && scaledHeight > heightSize) {
                    widthSize = (originalWidth * heightSize / originalHeight);
                } else {
                    heightSize = scaledHeight;
                }

                // Replaces the constructor's CENTER_INSIDE; later measures do not set it back.
                setScaleType(ScaleType.CENTER_CROP);
                setMeasuredDimension(widthSize, heightSize);
            } else {
                int paddingTop = 0;
                int paddingBottom = 0;

                // The padding comes from the grandparent, which has to be a RelativeLayout for the
                // cast to succeed.
                if (getParent() != null && getParent().getParent() != null) {
                    paddingTop = paddingTop + ((RelativeLayout)getParent().getParent()).getPaddingTop();
                    paddingBottom = paddingBottom + ((RelativeLayout)getParent().getParent()).getPaddingBottom();
                }

                // The width uses the height before padding is removed. For example, with height
                // 300, a 400x200 drawable and padding of 20 top and 20 bottom, the width is 600
                // and the height is 260.
                widthSize = (heightSize * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight());

                heightSize = heightSize - (paddingTop + paddingBottom);

                setMeasuredDimension(widthSize, heightSize);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Fires after the superclass has stored the new image.
        if(imageChangeListener != null) {
            imageChangeListener.onChanged();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(imageChangeListener != null) {
            imageChangeListener.onChanged();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public interface ImageChangeListener {

        void onChanged();
    }

    public ImageChangeListener imageChangeListener;

    public ImageChangeListener getImageChangeListener() {

        return imageChangeListener;
    }

    public void setImageChangeListener(ImageChangeListener imageChangeListener) {

        this.imageChangeListener = imageChangeListener;
    }
}
