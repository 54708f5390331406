/*
 * A RecyclerView view holder with chainable setters. Each setter looks up a child of itemView by
 * id, changes it only if the view exists and has the right type, and returns this, so calls can be
 * chained such as holder.text(a, s).gone(b).clicked(c, l). A missing id or a wrong view type is
 * skipped without error. Remote images are loaded through GlideUtils, and resource lookups use the
 * item view's context, so that context's theme applies.
 */
package com.weltetra.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.GlideUtils

open class BViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun context(): Context {
        return itemView.context
    }

    /**
     * 根据textview res
     */
    fun text(@IdRes id: Int, strid: Int): BViewHolder {
        // The Int is read as a string resource id, not as a number to show. Calling text(id, 5)
        // picks this overload, so text for a number must be converted to a CharSequence first.
        findViewById<TextView>(id)?.setText(strid)
        return this
    }

    /**
     * 根据textview chars
     */
    fun text(id: Int, strtext: CharSequence?): BViewHolder {
        findViewById<TextView>(id)?.text = strtext
        return this
    }

    /**
     * 设置textcolor
     */
    fun textColor(id: Int, color: Int): BViewHolder {
        findViewById<TextView>(id)?.setTextColor(color)
        return this
    }

    /**
     * 设置textsize
     */
    fun textSize(id: Int, sp: Int): BViewHolder {
        // TextView's float setter reads the value as scaled pixels, so 14 gives 14sp.
        findViewById<TextView>(id)?.textSize = sp.toFloat()
        return this
    }

    /**
     * 设置image
     */
    fun image(id: Int, resid: Int): BViewHolder {
        findViewById<ImageView>(id)?.setImageResource(resid)
        return this
    }

    fun image(id: Int, strurl: String?, radius: Int): BViewHolder {
        findViewById<ImageView>(id)?.run {
            GlideUtils.loadRound(this, strurl, radius)
        }
        return this
    }

    /**
     * Kotlin picks the most specific overload. An Int argument goes to the resource overload and a
     * Drawable? to the drawable overload, so this one gets other values such as a non-null String
     * or a File.
     */
    fun image(id: Int, any: Any): BViewHolder {
        findViewById<ImageView>(id)?.run {
            GlideUtils.load(this, any)
        }
        return this
    }

    fun image(id: Int, drawable: Drawable?): BViewHolder {
        findViewById<ImageView>(id)?.setImageDrawable(drawable)
        return this
    }

    fun avatar(id: Int, strurl: String?): BViewHolder {
        findViewById<ImageView>(id)?.run {
            GlideUtils.loadCircle(this, strurl)
        }

        return this
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun background(@IdRes id: Int, @DrawableRes res: Int): BViewHolder {
        findViewById<View>(id)?.setBackgroundResource(res)
        return this
    }

    /**
     * 设置图片背景
     */
    fun background(@IdRes id: Int, drawable: Drawable?): BViewHolder {
        findViewById<View>(id)?.background = drawable
        return this
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE. The three shortcuts below delegate here.
     */
    fun visibility(@IdRes id: Int, visibilityType: Int): BViewHolder {
        findViewById<View>(id)?.visibility = visibilityType
        return this
    }

    fun visible(@IdRes id: Int): BViewHolder {
        return visibility(id, View.VISIBLE)
    }

    fun gone(@IdRes id: Int): BViewHolder {
        return visibility(id, View.GONE)
    }

    fun invisible(@IdRes id: Int): BViewHolder {
        return visibility(id, View.INVISIBLE)
    }

    fun tag(@IdRes id: Int, tag: Any?): BViewHolder {
        findViewById<View>(id)?.tag = tag
        return this
    }


    fun clicked(@IdRes id: Int, listener: View.OnClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnClickListener(listener)
        return this
    }

    fun longClicked(@IdRes id: Int, listener: View.OnLongClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnLongClickListener(listener)
        return this
    }

    fun enable(@IdRes id: Int, enable: Boolean): BViewHolder {
        findViewById<View>(id)?.isEnabled = enable
        return this
    }

    fun enable(@IdRes id: Int): BViewHolder {
        return enable(id, true)
    }

    fun disable(@IdRes id: Int): BViewHolder {
        return enable(id, false)
    }

    fun selected(@IdRes id: Int, selected: Boolean): BViewHolder {
        findViewById<View>(id)?.isSelected = selected
        return this
    }

    fun alpha(@IdRes id: Int, alpha: Float): BViewHolder {
        findViewById<View>(id)?.alpha = alpha
        return this
    }

    fun addView(@IdRes id: Int, view: View?, params: ViewGroup.LayoutParams?): BViewHolder {
        return this
    }

    fun removeView(@IdRes id: Int, view: View?): BViewHolder {
        // The type check comes before the second lookup, so an id that names a plain View is
        // ignored rather than cast.
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup?>(id)?.removeView(view)
        }
        return this
    }

    fun removeAllViews(@IdRes id: Int): BViewHolder {
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup?>(id)?.removeAllViews()
        }
        return this
    }

    /**
     * Views are appended in argument order. With no arguments nothing changes.
     */
    fun addView(@IdRes id: Int, vararg view: View): BViewHolder {
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup?>(id)?.run {
                view.forEach {
                    addView(it)
                }
            }
        }
        return this
    }

    fun pressed(@IdRes id: Int, pressed: Boolean): BViewHolder {
        findViewById<View>(id)?.isPressed = pressed
        return this
    }

    /**
     * The safe cast skips any view that does not implement Checkable, and also skips a missing id.
     */
    fun checked(@IdRes id: Int, isChecked: Boolean): BViewHolder {
        (findViewById<View>(id) as? Checkable)?.isChecked = isChecked
        return this
    }

    fun getColor(@ColorRes id: Int): Int {
        return context().getColor(id)
    }

    fun getString(@StringRes resId: Int): String {
        return context().getString(resId)
    }

    fun getDrawable(@DrawableRes res: Int): Drawable? {
        return context().getDrawable(res)
    }

    /**
     * The callback's parameter type fixes T, for example find<Button>(id) { it.text = "x" }. find
     * and findView behave the same.
     */
    fun <T : View> find(id: Int, view: (T) -> Unit): BViewHolder {
        view(findViewById(id))
        return this
    }

    fun <T : View> findView(id: Int, view: (T) -> Unit): BViewHolder {
        view(findViewById(id))
        return this
    }

    /**
     * T comes from the call site. The cast is unchecked, so a wrong type shows up as a
     * ClassCastException where the result is used, not here.
     */
    fun <T : View?> findViewById(@IdRes id: Int): T {
        return itemView.findViewById(id)
    }
}
