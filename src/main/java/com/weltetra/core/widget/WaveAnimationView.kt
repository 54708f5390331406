/*
 * Draws an equaliser without an animator: each onDraw reads the clock, draws seven rounded bars
 * and requests the next frame. One cycle lasts 1200 ms.
 */
package com.weltetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/** Audio wave animation: seven bars whose heights rise and fall one after the other. */
class WaveAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT }

    override fun onDraw(canvas: Canvas) {
        val t = SystemClock.uptimeMillis() % 1200 / 1200.0
        // Each bar takes the middle half of its slot, with a quarter slot of space on either side
        // and a quarter-slot corner radius.
        val slot = width / 7f
        for (i in 0 until 7) {
            // The level stays in [0.2, 1]; neighbouring bars are a seventh of a cycle apart, so
            // the peak travels from the right bar to the left.
            val level = 0.2f + 0.8f * ((sin(2 * PI * (t + i / 7.0)) + 1) / 2).toFloat()
            val h = height * level
            canvas.drawRoundRect(
                i * slot + slot / 4, (height - h) / 2, (i + 1) * slot - slot / 4, (height + h) / 2,
                slot / 4, slot / 4, paint
            )
        }
        // Next frame only while the view is on screen; a hidden view is not drawn, which stops it.
        if (isShown) postInvalidateOnAnimation()
    }
}
