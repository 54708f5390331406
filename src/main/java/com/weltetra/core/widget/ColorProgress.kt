/*
 * Draws a two-layer bar in onDraw: a translucent full-width track, then an accent bar whose width
 * is the progress share of the view width.
 */
package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Horizontal progress bar: a rounded grey track filled from the left in the accent colour. */
class ColorProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 0 to 100. */
    var progress = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 150 becomes 100, and every set redraws the
            // view.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A corner radius of half the height gives fully round ends.
        val r = height / 2f
        paint.color = 0x33FFFFFF
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = ACCENT
        // E.g. a width of 200 px at progress 30 gives a 60 px fill.
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), r, r, paint)
    }
}
