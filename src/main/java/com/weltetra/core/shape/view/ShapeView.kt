/*
 * Adds nothing to View except one ShapeDrawable, created at construction with this view and kept
 * for callers to configure.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltetra.core.shape.ShapeDrawable

/** A plain view whose background is built by [shapeDrawableBuilder]. */
class ShapeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
