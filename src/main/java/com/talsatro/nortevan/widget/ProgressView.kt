/*
 * Draws a circular progress ring: a full edge circle with a progress arc on top. Each colour or
 * width setter rebuilds its Paint and invalidates, and percent only invalidates, so onDraw uses
 * the current values. XML attributes are applied in init.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import app.calendar.SwitchFunction
import support.withStyledAttrs
import com.talsatro.nortevan.widget.WidgetAttrIds as AttrIds

class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Treated as 0 to 100; onDraw multiplies it by 3.6 to get degrees.
     */
    var percent: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private var edgeColorRes: Int = R.color.colorRegular
        set(value) {
            field = value
            edgePaint = createPaint(value, edgeWidth)
            invalidate()
        }
    private var edgeWidth: Float = 8f
        set(value) {
            field = value
            edgePaint = createPaint(edgeColorRes, value)
            invalidate()
        }
    var progressColorRes: Int = R.color.colorSecondaryAccent
        set(value) {
            field = value
            progressPaint = createPaint(value, progressWidth)
            invalidate()
        }
    var progressWidth: Float = 10f
        set(value) {
            field = value
            progressPaint = createPaint(progressColorRes, value)
            invalidate()
        }

    /**
     * The initial property values do not run the setters, so these lines create the first paints
     * from those values.
     */
    private var progressPaint = createPaint(progressColorRes, progressWidth)
    private var edgePaint = createPaint(edgeColorRes, edgeWidth)

    init {
        withStyledAttrs(
            0,
            8,
            attrs,
            this,
            SwitchFunction(3),
            AttrIds.progressView
        )
    }

    companion object {
        /**
         * Reads the styled attributes by index through the setters, so each assignment rebuilds
         * its paint. Missing attributes fall back to the same defaults as the fields.
         */
        fun applyAttributes(customProgressView: ProgressView, typedArray: TypedArray) {
            customProgressView.percent =
                typedArray.getInt(3, 0)
            customProgressView.edgeColorRes =
                typedArray.getResourceId(0, R.color.colorRegular)
            customProgressView.edgeWidth =
                typedArray.getDimension(1, 8f)
            customProgressView.progressColorRes = typedArray.getResourceId(
                2,
                R.color.colorSecondaryAccent
            )
            customProgressView.progressWidth = typedArray.getDimension(
                4,
                10f
            )
        }
    }

    /**
     * The colour is resolved from the resource ID through the view's context, and round caps give
     * the progress arc rounded ends.
     */
    fun createPaint(colorRes: Int, width: Float) = Paint().apply {
        color = context.getColor(colorRes)
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the thicker stroke keeps both strokes inside the view. For example,
        // widths of 10 and 8 give an inset of 5, so a 100 px view draws its circle between 5 and
        // 95.
        val halfWidth = Math.max(progressWidth, edgeWidth) / 2
        val edgePadding = 0f + halfWidth
        val right = width - halfWidth
        val bottom = height - halfWidth
        canvas.drawArc(edgePadding, edgePadding, right, bottom, 0f, 360f, false, edgePaint)
        // The arc starts at 270 degrees, the top of the circle, and sweeps clockwise. A percent of
        // 25 sweeps 90 degrees, ending at the right side.
        canvas.drawArc(edgePadding, edgePadding, right, bottom, 270f, percent.times(3.6f), false, progressPaint)
    }
}
