/*
 * Gives a RelativeLayout a ShapeDrawable builder bound to itself, which starts from the XML
 * background already in place.
 */
package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.weltetra.core.shape.ShapeDrawable

/** A RelativeLayout whose background is built by [shapeDrawableBuilder]. */
class ShapeRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
