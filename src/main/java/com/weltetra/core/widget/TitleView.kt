/*
 * A settings row that inflates view_title into itself and copies the tag's android:text into its
 * title view.
 */
package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetra.core.databinding.ViewTitleBinding

/** Settings row (view_title): the title (`android:text` of the layout tag) and an arrow at the end. */
class TitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        ViewTitleBinding.inflate(LayoutInflater.from(context), this, true).title.text = context.androidText(attrs)
    }
}
