package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Settings row: the title (`android:text` of the layout tag) and an arrow at the end. */
class TitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply {
            text = context.androidText(attrs)
            textSize = 15f
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            text = "›"
            textSize = 18f
        })
    }
}
