/*
 * Adds nothing to AppCompatTextView except one ShapeDrawable, created at construction with this
 * view and kept for callers to configure.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltetra.core.shape.ShapeDrawable

/** A text view whose background is built by [shapeDrawableBuilder]. */
class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
