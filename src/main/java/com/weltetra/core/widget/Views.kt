/*
 * Shared helpers for the widget package: the accent colour, a dp-to-pixel conversion rounded to
 * nearest, e.g. 11 dp at density 1.5 gives 17 px, and a reader for android:text.
 */
package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Accent colour of the core widgets (selected tab, checked switch, progress). */
internal const val ACCENT = 0xFFEF9800.toInt()

/** Converts dp to px for the views of this package. */
internal fun View.dpx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** Reads the plain `android:text` of a layout tag; of custom attributes, only WActionBar takes one. */
internal fun Context.androidText(attrs: AttributeSet?): CharSequence? {
    val a = obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
    // The typed array is recycled after the text is read; the result is null when the attribute is
    // absent.
    return a.getText(0).also { a.recycle() }
}
