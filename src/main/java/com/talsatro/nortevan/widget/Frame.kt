/*
 * Draws a border over the children of a FrameLayout, one filled strip for each side that is
 * switched on. Changing colour, width or a side's flag redraws the view.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that draws a border of [borderWidth] pixels in [borderColor] along the sides
 * that are switched on. By default all four sides are drawn, black and 1 px wide.
 */
class Frame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val paint = Paint().apply { style = Paint.Style.FILL }

    /**
     * Each setter calls invalidate, so a change shows on the next frame without any other call.
     */
    var borderColor: Int = Color.BLACK
        set(value) { field = value; invalidate() }
    var borderWidth: Float = 1F
        set(value) { field = value; invalidate() }
    var borderTop: Boolean = true
        set(value) { field = value; invalidate() }
    var borderBottom: Boolean = true
        set(value) { field = value; invalidate() }
    var borderLeft: Boolean = true
        set(value) { field = value; invalidate() }
    var borderRight: Boolean = true
        set(value) { field = value; invalidate() }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the border strips sit on top of them.
        super.dispatchDraw(canvas)
        paint.color = borderColor
        val w = width.toFloat()
        val h = height.toFloat()
        // Every strip lies inside the view's bounds. With a 100 × 40 view and width 2, the top
        // strip covers x 0..100 and y 0..2, and the right strip covers x 98..100 and y 0..40, so
        // two strips overlap at each corner.
        if (borderTop) canvas.drawRect(0F, 0F, w, borderWidth, paint)
        if (borderBottom) canvas.drawRect(0F, h - borderWidth, w, h, paint)
        if (borderLeft) canvas.drawRect(0F, 0F, borderWidth, h, paint)
        if (borderRight) canvas.drawRect(w - borderWidth, 0F, w, h, paint)
    }
}
