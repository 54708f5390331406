/*
 * Adds nothing to AppCompatCheckBox except one ShapeDrawable, created at construction with this
 * view and kept for callers to configure.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.weltetra.core.shape.ShapeDrawable

/** A check box whose background is built by [shapeDrawableBuilder]. */
class ShapeCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
