/*
 * Single-type RecyclerView adapter on BaseQuickAdapter whose holders wrap a ViewBinding made by
 * viewBindFactory. bindListener, and payloadsListener when it is set, receive the binding instead
 * of the holder. Null items are never bound.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Adapter自动绑定ViewHolder泛型
 * @param bindListener 绑定数据到view上
 * */
class BVQuickAdapter<T : Any, VB : ViewBinding>(
    private val viewBindFactory: (inflater: LayoutInflater) -> VB,
    private val layoutParams: (layoutParam: ViewGroup.MarginLayoutParams) -> Unit = {},
    private val payloadsListener: ((
        viewBind: VB,
        position: Int,
        item: T,
        payloads: List<Any>,
    ) -> Unit)? = null,
    private val bindListener: (
        viewBind: VB,
        position: Int,
        item: T,
    ) -> Unit,
) : BaseQuickAdapter<T, BindViewHolder<VB>>() {

    override fun onBindViewHolder(
        holder: BindViewHolder<VB>,
        position: Int,
        item: T?,
        payloads: List<Any>,
    ) {
        if (item == null) return
        // let returns Unit, which is not null, so a set payloadsListener fully replaces the base
        // payload handling.
        payloadsListener?.let {
            payloadsListener(holder.viewBind, position, item, payloads)
        } ?: super.onBindViewHolder(holder, position, item, payloads)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BindViewHolder<VB> {
        // The binding is inflated without a parent, so its root is then given fresh
        // MarginLayoutParams: MATCH_PARENT wide, WRAP_CONTENT tall, and possibly changed by
        // layoutParams.
        val viewBind = viewBindFactory(LayoutInflater.from(context))
        val params = ViewGroup.MarginLayoutParams(-1, -2)
        layoutParams(params)
        viewBind.root.layoutParams = params
        return BindViewHolder(viewBind)
    }

    override fun onBindViewHolder(
        holder: BindViewHolder<VB>, position: Int, item: T?,
    ) {
        if (item == null) return
        bindListener(holder.viewBind, position, item)
    }
}
