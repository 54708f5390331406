/*
 * Makes an image view act as a checkbox. The click listener flips checked, refreshes the drawable
 * state and then notifies the listener, and onCreateDrawableState adds state_checked while checked
 * so any selector drawable follows. When no src was given, a two-state dot selector is installed
 * at construction.
 */
package com.weltetra.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image toggle: a tap flips it and tells the listener. Its drawable state carries
 * `state_checked`, so an `android:src` selector shows both states; without a src it shows an
 * accent dot when on and a grey one when off.
 */
class ImageSwitch(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var checked = false
    private var listener: ((ImageSwitch, Boolean) -> Unit)? = null

    init {
        // The superclass constructor has already applied android:src, so a src in the layout wins
        // over the default dots.
        if (drawable == null) {
            setImageDrawable(StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), dot(ACCENT))
                // The empty state set matches every state, so it must come after the checked
                // entry; StateListDrawable uses the first match.
                addState(intArrayOf(), dot(0xFFBDBDBD.toInt()))
            })
        }
        setOnClickListener {
            // The state changes before the listener runs, so the listener sees the new value.
            setChecked(!checked)
            listener?.invoke(this, checked)
        }
    }

    fun setListener(l: (ImageSwitch, Boolean) -> Unit) {
        listener = l
    }

    /** Sets the state without calling the listener. */
    fun setChecked(b: Boolean) {
        checked = b
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the state_checked that mergeDrawableStates writes into
        // the array.
        val state = super.onCreateDrawableState(extraSpace + 1)
        return if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked)) else state
    }

    private fun dot(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // The size gives the dot an intrinsic size, which a GradientDrawable lacks otherwise.
        setSize(dpx(16f), dpx(16f))
    }
}
