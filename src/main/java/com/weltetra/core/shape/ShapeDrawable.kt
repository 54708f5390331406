/*
 * Builds view backgrounds from a few fields that are set through chained setters and turned into a
 * drawable by build. build returns one of three results: a plain rounded fill, the fill with a
 * one-colour stroke, or GradientStroke wrapping the fill when gradient colours are set.
 * intoBackground sets a freshly built drawable every time it is called.
 */
package com.weltetra.core.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.weltetra.core.widget.ACCENT

/**
 * Background builder: a solid fill, a stroke (one colour, or a left-to-right gradient) and a
 * corner radius, built into a GradientDrawable and set as a view's background. A builder made for
 * a view starts from that view's colour or shape background, so the layout's fill is kept.
 */
class ShapeDrawable(private val view: View? = null) {
    private var solidColor = 0
    /**
     * Used only when a stroke is drawn without gradient colours.
     */
    private var strokeColor = ACCENT
    private var strokeSize = 0
    private var strokeGradientColors: IntArray? = null
    private var radius = 0f

    init {
        when (val background = view?.background) {
            is ColorDrawable -> solidColor = background.color
            is GradientDrawable -> {
                // A GradientDrawable with no colour state list gives 0, a transparent fill.
                solidColor = background.color?.defaultColor ?: 0
                radius = background.cornerRadius
            }
        }
    }

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun setStrokeSize(size: Int) = apply { strokeSize = size }

    /** Colours of a gradient stroke; null goes back to the one-colour stroke. */
    fun setStrokeGradientColors(colors: IntArray?) = apply { strokeGradientColors = colors }

    fun setRadius(radius: Int) = apply { this.radius = radius.toFloat() }

    fun build(): Drawable {
        val fill = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = radius
        }
        val colors = strokeGradientColors
        // A stroke size of 0 or less drops the stroke and the gradient alike. For example,
        // gradient colours with size 0 still give the plain fill.
        if (strokeSize <= 0) return fill
        if (colors == null) return fill.apply { setStroke(strokeSize, strokeColor) }
        return GradientStroke(fill, colors, strokeSize.toFloat(), radius)
    }

    /** Sets the built drawable as the background of [target], by default the builder's view. */
    fun intoBackground(target: View? = view) {
        target?.background = build()
    }

    /** The fill with a gradient-coloured rounded stroke drawn over its edge. */
    private class GradientStroke(
        private val fill: GradientDrawable,
        private val colors: IntArray,
        private val size: Float,
        private val radius: Float
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = size
        }

        override fun draw(canvas: Canvas) {
            // The fill is resized to this drawable's bounds on every draw, so it always matches
            // them.
            fill.bounds = bounds
            fill.draw(canvas)
            // The rect is inset by half the stroke width because a stroke is centred on its path.
            // For example, size 4 on a 100-wide box puts the path from 2 to 98, and the stroke
            // covers 0 to 100 without being clipped.
            val rect = RectF(bounds).apply { inset(size / 2, size / 2) }
            // The gradient runs left to right across the rect and is rebuilt on each draw. With
            // null positions the colours are spaced evenly.
            paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        /**
         * Alpha and the colour filter go to both the fill and the stroke, so the two change
         * together.
         */
        override fun setAlpha(alpha: Int) {
            fill.alpha = alpha
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fill.colorFilter = colorFilter
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
