package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.weltetra.core.inflate

/** Item type whose view comes from view(context). */
class BHMultiAdapterRegisterItem1<T : Any, RT : T>(
    private val bindListener: (BViewHolder, Int, RT) -> Unit,
    private val view: (Context) -> View,
    private val adapter: BHMultiAdapter<T>,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = BViewHolder(view(context))

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BViewHolder, position: Int, item: T?) {
        bindListener(holder, position, item as? RT ?: return)
    }

    override fun isFullSpanItem(itemType: Int) = adapter.fullSpanTypes().contains(itemType)
}

/** Item type inflated from a layout resource. */
class BHMultiAdapterRegisterItem3<T : Any, RT : T>(
    private val bindListener: (BViewHolder, Int, RT) -> Unit,
    private val resource: Int,
    private val layoutParams: (ViewGroup.MarginLayoutParams) -> Unit,
    private val adapter: BHMultiAdapter<T>,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        BViewHolder(inflate(context, resource, layoutParams = layoutParams))

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BViewHolder, position: Int, item: T?) {
        bindListener(holder, position, item as? RT ?: return)
    }

    override fun isFullSpanItem(itemType: Int) = adapter.fullSpanTypes().contains(itemType)
}

/** Item type of a view binding. */
class BHMultiAdapterRegisterItem5<T : Any, RT : T, VB : ViewBinding>(
    private val bindListener: (VB, Int, RT) -> Unit,
    private val viewBind: (LayoutInflater) -> VB,
    private val layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams,
    private val adapter: BHMultiAdapter<T>,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BindViewHolder<VB>> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val binding = viewBind(LayoutInflater.from(context))
        binding.root.layoutParams = layoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return BindViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BindViewHolder<VB>, position: Int, item: T?) {
        bindListener(holder.viewBind, position, item as? RT ?: return)
    }

    override fun isFullSpanItem(itemType: Int) = adapter.fullSpanTypes().contains(itemType)
}

/** Item type of the view binding VB, inflated through its static inflate(LayoutInflater). */
@Suppress("FunctionName", "UNCHECKED_CAST")
inline fun <T : Any, RT : T, reified VB : ViewBinding> BHMultiAdapterRegister2(
    noinline bindListener: (VB, Int, RT) -> Unit,
    noinline layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams,
    adapter: BHMultiAdapter<T>,
) = BHMultiAdapterRegisterItem5(bindListener, { inflater: LayoutInflater ->
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
}, layoutParams, adapter)
