/*
 * Gives a LinearLayout a ShapeDrawable builder for its own background, which starts from the fill
 * and radius its XML set.
 */
package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.weltetra.core.shape.ShapeDrawable

/** A LinearLayout whose background is built by [shapeDrawableBuilder]. */
class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
