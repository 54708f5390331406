/*
 * Page adapter for a ViewPager2: every page is a SmartRefreshLayout wrapping a new RecyclerView,
 * built in code. The subclass fills each page in bindItemHolder and may attach a LazyHelper to the
 * holder. onViewAttachedToWindow starts that helper, and LazyHelper's own flag makes sure its work
 * runs only once per helper.
 */
package com.weltetra.core.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Pager adapter of count pages, each a SmartRefreshLayout around a RecyclerView. A page's
 * LazyHelper starts when the page is first shown.
 */
abstract class RecyclerAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerAdapter.SmartHolder>() {

    /**
     * Holds both views so bindItemHolder can set the adapter on recyclerView and the listeners on
     * smart.
     */
    class SmartHolder(val smart: SmartRefreshLayout, val recyclerView: RecyclerView) : RecyclerView.ViewHolder(smart) {
        /**
         * Set by the subclass, usually in bindItemHolder. It stays on the holder until replaced.
         */
        var lazyHelper: LazyHelper? = null
    }

    abstract fun bindItemHolder(holder: SmartHolder, position: Int)

    fun bindViewPager(vp: ViewPager2) {
        vp.adapter = this
    }

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartHolder {
        val recyclerView = RecyclerView(parent.context)
        val smart = SmartRefreshLayout(parent.context)
        // ViewPager2 requires each page to fill the pager, hence MATCH_PARENT in both directions.
        smart.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        smart.setRefreshContent(recyclerView)
        return SmartHolder(smart, recyclerView)
    }

    override fun onBindViewHolder(holder: SmartHolder, position: Int) {
        bindItemHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: SmartHolder) {
        super.onViewAttachedToWindow(holder)
        // Called on every attach. Repeat calls do nothing because LazyHelper checks started.
        holder.lazyHelper?.start()
    }
}

/**
 * Loads one page lazily: initData and loadData run once, when the page first shows.
 */
open class LazyHelper {
    /**
     * Tracked per helper instance, so a new helper assigned to a holder starts again.
     */
    private var started = false

    internal fun start() {
        if (started) return
        // The flag is set before initData and loadData run, so a nested start call from inside
        // them returns at once.
        started = true
        initData()
        loadData()
    }

    open fun initData() {}

    open fun loadData() {}
}
