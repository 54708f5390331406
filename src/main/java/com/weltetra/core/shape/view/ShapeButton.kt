/*
 * Gives an AppCompatButton a ShapeDrawable builder for its background, which starts from the
 * colour or shape the XML set.
 */
package com.weltetra.core.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.weltetra.core.shape.ShapeDrawable

/** A button whose background is built by [shapeDrawableBuilder]. */
class ShapeButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawable(this)
}
