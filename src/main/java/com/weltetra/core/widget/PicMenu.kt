/*
 * A tab that inflates view_menu_pic into itself and fills it from the layout's src and text. Its
 * setSelected override restyles the label and picture, and MenuLayout.selChange drives it through
 * isSelected.
 */
package com.weltetra.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.weltetra.core.databinding.ViewMenuPicBinding

/**
 * A picture and label tab of [MenuLayout]: `android:src` (if given) and `android:text` of the layout
 * tag fill view_menu_pic. The selected tab shows its label in the accent colour and its picture opaque.
 */
class PicMenu(context: Context, attrs: AttributeSet?) : MenuLayout.Menu(context, attrs) {
    private val binding = ViewMenuPicBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // obtainStyledAttributes wants the attribute ids in ascending order: src < text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        // Without a src the picture of view_menu_pic is kept.
        a.getDrawable(0)?.let(binding.pic::setImageDrawable)
        binding.text.text = a.getText(1)
        a.recycle()
        // Calls the override once so a tab starts with the grey label and half-transparent picture
        // rather than the layout's look.
        isSelected = false
    }

    fun viewBind(): ViewMenuPicBinding = binding

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.text.setTextColor(if (selected) ACCENT else Color.GRAY)
        binding.pic.alpha = if (selected) 1f else 0.5f
    }
}
