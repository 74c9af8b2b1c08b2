/*
 * Draws a circular progress gauge. It paints a grey disc, then a coloured pie wedge swept
 * clockwise from the top by progress, then a white inner disc that hides the wedge's centre so
 * only a ring shows, with a percentage and a cashback label inside. onSizeChanged computes the
 * geometry and text size that onDraw reads on every frame.
 */
package ru.qualalio.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import ru.qualalio.android.R

class PercentCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    /**
     * Multiplier that turns the fractional progress into the printed number. With the default 100,
     * progress 0.42 prints "42%". It does not change the arc.
     */
    private var maxProgress = 100
    /**
     * Fraction of the full circle to fill: the arc sweeps progress * 360 degrees, so 0.5 gives a
     * half ring. Values are not clamped.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var progressWidth = 20.0f
    private val oval = RectF()
    private val canvasRect = Rect()
    private var textBounds = Rect()

    private val backgroundProgressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_4)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val progressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.loyalty_progress)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val backgroundPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val textPaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PercentCircleView,
            defStyle,
            0
        ).apply {
            progress = getFloat(R.styleable.PercentCircleView_progress, progress)
            maxProgress = getInt(R.styleable.PercentCircleView_maxProgress, maxProgress)
            recycle()
        }
    }

    private fun drawCashbackText(canvas: Canvas) {
        val text = context.getString(R.string.cashBack)

        canvas.getClipBounds(canvasRect)
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // Subtracting textBounds.left puts the glyphs' left edge at the centre minus half their
        // width, which centres them horizontally in the clip bounds.
        val x = canvasRect.width() / 2f - textBounds.width() / 2f - textBounds.left
        // The glyph top is the baseline plus the negative bounds.top, so it lands exactly on the
        // vertical centre and the label sits just below the middle.
        val y = canvasRect.height() / 2f + textBounds.height() - textBounds.bottom

        canvas.drawText(text, x, y, textPaint)
    }

    private fun drawPercentText(canvas: Canvas) {
        val text = (progress * maxProgress).roundToInt().toString() + "%"

        canvas.getClipBounds(canvasRect)
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val x = canvasRect.width() / 2f - textBounds.width() / 2f - textBounds.left
        // For glyphs that end on the baseline (bounds.bottom 0), the number's lower edge lands
        // half its height above the vertical centre, which keeps it clear of the label below.
        val y = canvasRect.height() / 2f - textBounds.height() / 2f + textBounds.bottom

        canvas.drawText(text, x, y, textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawCircle(
            centerX,
            centerY,
            radius,
            backgroundProgressPaint
        )
        canvas.drawArc(
            oval,
            // матиматически начальная точка сдвигаем на 90 градусов (-90) от горизонта, т.к. -90 это 360-90
            360 * 0.75f,
            progress * 360,
            true,
            progressPaint
        )
        // This must come after the arc: painting the white disc over the pie wedge leaves only an
        // outer band of width progressWidth visible.
        canvas.drawCircle(
            centerX,
            centerY,
            radius - progressWidth,
            backgroundPaint
        )

        drawPercentText(canvas)
        drawCashbackText(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2f
        centerY = h / 2f
        radius = Math.min(w, h) / 2f
        oval.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        // Both ratios divide the width, not the smaller side used for the radius. A 400 px wide
        // view gets a 50 px ring and text size of about 57 whatever its height.
        progressWidth = w.toFloat() / PROGRESS_HEIGHT_RATIO
        textPaint.textSize = w.toFloat() / TEXT_HEIGHT_RATIO

        super.onSizeChanged(w, h, oldw, oldh)
    }
}

private const val PROGRESS_HEIGHT_RATIO = 8
private const val TEXT_HEIGHT_RATIO = 7
