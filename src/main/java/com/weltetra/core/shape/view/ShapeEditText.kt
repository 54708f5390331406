/*
 * Adds nothing to AppCompatEditText except one ShapeDrawable, created at construction with this
 * view and kept for callers to configure.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.weltetra.core.shape.ShapeDrawable

/** An edit text whose background is built by [shapeDrawableBuilder]. */
class ShapeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
