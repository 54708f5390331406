/*
 * Gives a ConstraintLayout a ShapeDrawable builder bound to itself, so it starts from the XML
 * background already applied by the super constructor.
 */
package com.weltetra.core.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.core.shape.ShapeDrawable

/** A ConstraintLayout whose background is built by [shapeDrawableBuilder]. */
class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
