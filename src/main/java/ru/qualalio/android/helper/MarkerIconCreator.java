/*
 * Renders map marker bitmaps: a filled anti-aliased circle, optionally ringed by a stroke, with
 * centred text drawn on top. The general create method does all the text-marker drawing. The
 * context-based helpers only pick colours, sizes and border widths from resources, replace a null
 * label with an empty string and pass everything to create. The two createCircle overloads draw
 * plain circles without text. Each call allocates its own ARGB_8888 bitmap and Paint objects, so
 * calls share no state.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

import androidx.core.content.ContextCompat;

import app.utils.Assertions;

import ru.qualalio.android.R;

public class MarkerIconCreator {
    /**
     * Draws into an iconSize by iconSize bitmap in three layers: the fill circle across the whole
     * square, then the stroke ring if strokeWidth is positive, then the text, so the label stays
     * on top. The text is centred horizontally by Paint.Align.CENTER at the middle x; its vertical
     * position comes from font metrics below.
     */
    public static Bitmap create(String text, int iconSize, int fontSize, @ColorInt int textColor, @ColorInt int fillColor,
                                @ColorInt int strokeColor, int strokeWidth) {
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        Paint circlePaint = new Paint();

        textPaint.setColor(textColor);
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(fillColor);
        circlePaint.setStyle(Paint.Style.FILL);

        int circleCenterX = canvas.getWidth() / 2;
        // The integer division happens before widening to float, so a height of 101 gives 50.0,
        // not 50.5.
        float textCenterY = canvas.getHeight() / 2;
        float descent = textPaint.descent();
        float ascent = textPaint.ascent();
        // Ascent is negative and descent positive, so moving the baseline by minus half their sum
        // puts the middle of the glyph box at the bitmap centre. For example, height 100, ascent
        // -30 and descent 8 give 50 - (-22)/2 = 61, and the int cast drops any fractional pixel.
        int circleCenterY = (int) (textCenterY - (descent + ascent) / 2);


        // A radius of iconSize/2 reaches all four edges; for odd sizes the integer division rounds
        // down, so 41 gives centre 20 and radius 20.
        canvas.drawCircle(iconSize / 2, iconSize / 2, iconSize / 2, circlePaint);

        if (strokeWidth > 0) {
            circlePaint.setColor(strokeColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            float oldStrokeWidth = textPaint.getStrokeWidth();
            circlePaint.setStrokeWidth(strokeWidth);
            // A stroke is centred on its path, so shrinking the radius by half the stroke width
            // keeps the whole ring inside the bitmap; icon 40 with stroke 4 draws radius 18,
            // covering radii 16 to 20.
            canvas.drawCircle(iconSize / 2, iconSize / 2, iconSize / 2 - strokeWidth / 2, circlePaint);
            circlePaint.setStrokeWidth(oldStrokeWidth);
        }


        // The label is drawn last so neither the fill nor the ring covers it.
        canvas.drawText(text, circleCenterX, circleCenterY, textPaint);

        circlePaint.setColor(fillColor);
        circlePaint.setStyle(Paint.Style.FILL);
        return bitmap;
    }

    public static Bitmap createCircle(int radius, int color, int borderColor) {
        // 2*radius is an int; adding 0.5 makes it a double, and the cast truncates, so size is
        // exactly 2*radius, for example 20 for radius 10.
        int size = (int) (2 * radius + 0.5);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint();

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(borderColor);
        circlePaint.setStyle(Paint.Style.FILL);

        int circleCenterX = size / 2;
        int circleCenterY = size / 2;

        canvas.drawCircle(circleCenterX, circleCenterY, radius, circlePaint);

        circlePaint.setColor(color);
        // The inner circle at 80% of the radius, drawn over the border-coloured disc, leaves a
        // ring 20% of the radius wide, for example 2 px for radius 10.
        canvas.drawCircle(circleCenterX, circleCenterY, (float) (radius * 0.8), circlePaint);

        return bitmap;
    }

    public static Bitmap createCircle(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint();

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.FILL);

        // The integer division happens before the float conversion, so size 15 gives centre and
        // radius 7.0, leaving the last row and column empty.
        float circleCenter = size / 2;

        canvas.drawCircle(circleCenter, circleCenter, circleCenter, circlePaint);

        return bitmap;
    }

    /**
     * Draws a white label on map_green fill with a thin white border. The size comes from
     * Assertions.getIconSize, and the text size and border width come from dimension resources
     * truncated to whole pixels. A null label becomes empty, which yields a bare circle.
     */
    public static Bitmap createLengthIcon(Context context, String text) {
        if (text == null) {
            text = "";
        }
        return create(text, Assertions.getIconSize(context),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.map_green),
                ContextCompat.getColor(context, R.color.white),
                (int) context.getResources().getDimension(R.dimen.map_point_border_small_height));
    }

    /**
     * Same as createLengthIcon except that the fill is orange.
     */
    public static Bitmap createSelectedLengthIcon(Context context, String text) {
        if (text == null) {
            text = "";
        }
        return create(text, Assertions.getIconSize(context),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.orange),
                ContextCompat.getColor(context, R.color.white),
                (int) context.getResources().getDimension(R.dimen.map_point_border_small_height));
    }

    /**
     * The float label goes through String.valueOf, so 3 shows as "3.0". Stroke colour 0 is fully
     * transparent as an ARGB int, so the thicker border width draws no visible ring.
     */
    public static Bitmap createLengthInIcon(Context context, float index) {
        return create(String.valueOf(index), Assertions.getIconSize(context),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.green_map),
                0,
                (int) context.getResources().getDimension(R.dimen.map_point_border_height));
    }

    /**
     * Draws a fixed one-letter label on orange fill with a yellow ring of the thicker border
     * width.
     */
    public static Bitmap createMeIcon(Context context) {
        return create("Я", Assertions.getIconSize(context),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.orange),
                ContextCompat.getColor(context, R.color.yellow),
                (int) context.getResources().getDimension(R.dimen.map_point_border_height));

    }

    /**
     * Uses the inverted scheme, accent-coloured text and ring on white fill, and takes its size
     * from the icon_size dimension instead of Assertions.getIconSize.
     */
    public static Bitmap createPointIcon(Context context, String lenghtIndex) {
        if (lenghtIndex == null) {
            lenghtIndex = "";
        }
        return create(lenghtIndex,
                (int) context.getResources().getDimension(R.dimen.icon_size),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.colorAccent),
                (int) context.getResources().getDimension(R.dimen.map_point_border_small_height));

    }

    /**
     * Draws a white letter on accent fill; the ring is also accent-coloured, so it merges with the
     * fill.
     */
    public static Bitmap createPointLetterIcon(Context context, String letter) {
        return create(letter == null ? "" : letter,
                (int) context.getResources().getDimension(R.dimen.icon_size),
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorAccent),
                (int) context.getResources().getDimension(R.dimen.map_point_border_small_height));

    }

    /**
     * Uses the same colours as the two-argument createPointIcon, but the caller supplies the
     * bitmap size in pixels.
     */
    public static Bitmap createPointIcon(Context context, int iconSize, String lenghtIndex) {
        if (lenghtIndex == null) {
            lenghtIndex = "";
        }
        return create(lenghtIndex,
                iconSize,
                (int) context.getResources().getDimension(R.dimen.marker_text_size),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.colorAccent),
                (int) context.getResources().getDimension(R.dimen.map_point_border_small_height));

    }
}
