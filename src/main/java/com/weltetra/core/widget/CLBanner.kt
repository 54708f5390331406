/*
 * Wraps a ViewPager2 in a FrameLayout and advances it on a timer. submitList installs an adapter
 * with one centre-cropped ImageView per item and hooks the owner's lifecycle so the timer starts
 * on resume and stops on pause. next moves one page, wrapping to the first, then re-posts itself
 * through schedule, so a single runnable keeps the loop going.
 */
package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Image banner: pages through a list of images and moves on every 3 s while its owner is resumed. */
class CLBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)

    /**
     * With one page or none the page stays put but the runnable still re-posts, so the loop keeps
     * running until pause.
     */
    private val next: Runnable = Runnable {
        val count = pager.adapter?.itemCount ?: 0
        // E.g. with 3 pages the order is 0, 1, 2, 0; the step back to 0 is a smooth scroll back
        // across the pages.
        if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
        schedule()
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [list], one page each; [bind] loads item into the page's ImageView. */
    fun submitList(owner: LifecycleOwner, list: List<Any>, bind: (ImageView, Any) -> Unit) {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                bind(holder.itemView as ImageView, list[position])
            }
        }
        // Each call adds another observer; because schedule first removes the pending post,
        // several observers still leave only one timer running.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> schedule()
                Lifecycle.Event.ON_PAUSE -> removeCallbacks(next)
                else -> Unit
            }
        })
    }

    private fun schedule() {
        // Removing first leaves at most one pending post of next, whether schedule is called on
        // resume or from next itself.
        removeCallbacks(next)
        postDelayed(next, 3000)
    }
}
