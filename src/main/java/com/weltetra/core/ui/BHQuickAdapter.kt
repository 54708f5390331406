/*
 * Single-type RecyclerView adapter on BaseQuickAdapter. Each item view is either inflated from a
 * layout resource or, when resource is 0, built by the view lambda, and bindListener then fills
 * the BViewHolder with the item. An optional payloadsListener takes over binding calls that carry
 * payloads. Null items are never bound.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.weltetra.core.inflate
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Adapter自动绑定ViewHolder泛型
 * @param resource 0：不使用布局资源，由view创建ViewHolder
 * @param view context->view：ViewHolder为与view绑定
 * @param bindListener 绑定数据到holder上
 * */
class BHQuickAdapter<T : Any>(
    private val resource: Int = 0,
    private val view: (context: Context) -> View? = { null },
    private val layoutParams: (layoutParam: ViewGroup.MarginLayoutParams) -> Unit = {},
    private val payloadsListener: ((
        holder: BViewHolder,
        position: Int,
        item: T,
        payloads: List<Any>
    ) -> Unit)? = null,
    private val bindListener: (holder: BViewHolder, position: Int, item: T) -> Unit,
) : BaseQuickAdapter<T, BViewHolder>() {

    override fun onBindViewHolder(
        holder: BViewHolder,
        position: Int,
        item: T?,
        payloads: List<Any>,
    ) {
        if (item == null) return
        // let returns Unit, which is not null, so when payloadsListener is set the elvis branch
        // never runs and the base payload handling is skipped entirely.
        payloadsListener?.let {
            payloadsListener(holder, position, item, payloads)
        } ?: super.onBindViewHolder(holder, position, item, payloads)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // When resource is 0, view must return a view: the default lambda returns null, so the !!
        // would throw.
        return if (resource == 0) {
            val itemView = view(context)!!
            // The params start at MATCH_PARENT width (-1) and WRAP_CONTENT height (-2);
            // layoutParams may change them before they are applied.
            val params = ViewGroup.MarginLayoutParams(-1, -2)
            layoutParams(params)
            itemView.layoutParams = params
            BViewHolder(itemView)
        } else {
            // layoutParams is passed to the inflate helper instead of to params built here.
            BViewHolder(
                inflate(
                    context,
                    resource,
                    layoutParams = layoutParams
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: BViewHolder, position: Int, item: T?,
    ) {
        if (item == null) return
        bindListener(holder, position, item)
    }
}
