/*
 * Adds nothing to AppCompatImageView except one ShapeDrawable, created at construction with this
 * view and kept for callers to configure.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weltetra.core.shape.ShapeDrawable

/** An image view whose background is built by [shapeDrawableBuilder]. */
class ShapeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
