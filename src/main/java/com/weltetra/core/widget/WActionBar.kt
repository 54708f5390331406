/*
 * Builds a title bar in code inside a FrameLayout: a full-size background view, a start-aligned
 * left strip holding the back text, and a centred title, added in that order so each draws over
 * the one before. The style setter repaints background, title and back text together. showBack is
 * read from the layout once at construction; callers reach the left strip through getContentVp to
 * add their own views. onMeasure forces a fixed height whenever the parent does not give an exact
 * one.
 */
package com.weltetra.core.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weltetra.core.R

/**
 * Title bar: a background view, a left area whose first child is a back button that finishes the
 * activity (hidden by `app:showBack="false"`), and a centred title (`android:text` of the layout
 * tag). Children declared in the layout are laid over these.
 */
class WActionBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Colour scheme: White is light text on a dark bar, Black is dark text on a white bar. */
    enum class Style(val textColor: Int, val bgColor: Int) {
        White(Color.WHITE, 0xFF1E1E1E.toInt()),
        Black(0xFF212121.toInt(), Color.WHITE)
    }

    /** The areas of the bar that callers can reach. */
    enum class ContentVp { Left }

    /** Fills the bar behind everything; MineFragment fades it in with its alpha. */
    val bgView = View(context)

    /**
     * Single line and centred in its own box; the box itself is centred by the layout params given
     * in init.
     */
    val titleTv: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
        maxLines = 1
        text = context.androidText(attrs)
    }

    private val left = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply {
            text = "返回"
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(dpx(16f), 0, dpx(16f), 0)
            setOnClickListener {
                // Walks the ContextWrapper chain from the view's context to the first Activity, so
                // themed or wrapped contexts work; with no Activity in the chain nothing happens.
                generateSequence(context) { (it as? ContextWrapper)?.baseContext }
                    .filterIsInstance<Activity>().firstOrNull()?.finish()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The setter requires the back text to stay child 0 of the left strip.
     */
    var style: Style = Style.White
        set(value) {
            field = value
            bgView.setBackgroundColor(value.bgColor)
            titleTv.setTextColor(value.textColor)
            (left.getChildAt(0) as TextView).setTextColor(value.textColor)
        }

    /** The same text as [setTitle]; the JVM setter is renamed so both forms can exist. */
    var title: CharSequence?
        get() = titleTv.text
        @JvmName("assignTitle") set(value) {
            titleTv.text = value
        }

    init {
        minimumHeight = dpx(48f)
        addView(bgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Set after the views are added so the setter colours all three; the property initialiser
        // alone does not run the setter.
        style = Style.White
        // showBack defaults to true, so the back text shows unless the layout sets it false.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.showBack))
        // GONE rather than INVISIBLE, so the left strip shrinks to whatever else it holds.
        if (!a.getBoolean(0, true)) left.getChildAt(0).visibility = GONE
        a.recycle()
    }

    /** Unless its height is fixed, the bar is minimumHeight high, whatever its match_parent parts ask. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact height, from the parent or a fixed layout_height, is kept; otherwise the bar
        // gets exactly minimumHeight, e.g. 48 dp is 132 px at density 2.75.
        val exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        super.onMeasure(widthMeasureSpec, if (exact) heightMeasureSpec else MeasureSpec.makeMeasureSpec(minimumHeight, MeasureSpec.EXACTLY))
    }

    fun setTitle(t: CharSequence?) {
        title = t
    }

    /**
     * The when must stay exhaustive, so every new ContentVp value needs a branch here.
     */
    fun getContentVp(which: ContentVp): ViewGroup = when (which) {
        ContentVp.Left -> left
    }
}
