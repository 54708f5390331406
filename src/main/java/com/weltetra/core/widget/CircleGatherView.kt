/*
 * Draws a loading spinner without an animator: each onDraw reads the clock, places eight dots and
 * requests the next frame, so the motion follows time rather than frame count. One cycle lasts
 * 1600 ms.
 */
package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Loading animation: eight dots turn on a circle that gathers to the centre and spreads again. */
class CircleGatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT }

    override fun onDraw(canvas: Canvas) {
        // Phase in [0, 1) over a 1600 ms cycle, e.g. 400 ms into the cycle gives 0.25.
        val t = SystemClock.uptimeMillis() % 1600 / 1600.0
        val dot = min(width, height) / 12f
        // The ring radius runs from 30 % of the free radius at t = 0 to 100 % at t = 0.5 and back;
        // subtracting dot keeps the dots inside the view.
        val spread = (min(width, height) / 2f - dot) * (0.3f + 0.7f * abs(sin(t * PI)).toFloat())
        for (i in 0 until 8) {
            // Dots sit an eighth of a turn apart, and the whole ring turns once per cycle.
            val angle = 2 * PI * (i / 8.0 + t)
            canvas.drawCircle(
                width / 2f + spread * cos(angle).toFloat(),
                height / 2f + spread * sin(angle).toFloat(),
                dot, paint
            )
        }
        // Next frame only while the view is on screen; a hidden view is not drawn, which stops it.
        if (isShown) postInvalidateOnAnimation()
    }
}
