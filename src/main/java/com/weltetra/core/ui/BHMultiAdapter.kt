/*
 * Multi-type RecyclerView adapter built on BaseMultiItemAdapter, in which each item type is
 * registered through a view factory, a layout resource, a ViewBinding factory or a reified
 * ViewBinding class, and every call returns this so calls can be chained. Each registration wraps
 * the caller's bind lambda in a listener object that creates the holder and passes the item on as
 * RT. itemViewType must also be given, so that the base adapter can map each item to one of the
 * registered types. All listeners answer isFullSpanItem by reading the adapter's fullSpanTypes
 * list at the time of the query, so types marked as full span after registration still take
 * effect.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.weltetra.core.inflate

/**
 * Adapter自动绑定ViewHolder泛型
 * */
class BHMultiAdapter<T : Any> : BaseMultiItemAdapter<T>() {
    /**
     * Item types that take the full span of the row; the list holds each type only once.
     */
    private val fullSpanTypes = ArrayList<Int>()


    fun fullSpanTypes(): List<Int> = fullSpanTypes

    /**
     * Duplicate types are skipped, e.g. addFullSpanType(1, 2, 1) leaves [1, 2].
     */
    fun addFullSpanType(vararg types: Int): BHMultiAdapter<T> {
        for (type in types) {
            if (!fullSpanTypes.contains(type)) fullSpanTypes.add(type)
        }
        return this
    }

    /**
     * Wraps onItemViewType and returns this so the call can sit in a chain; the listener decides
     * which registered type each item uses.
     */
    fun itemViewType(
        listener: BaseMultiItemAdapter.OnItemViewTypeListener<T>,
    ): BHMultiAdapter<T> {
        onItemViewType(listener)
        return this;
    }

    /**
     * 通过view注册
     * */

    fun <RT : T> registerItem(
        itemViewType: Int,
        view: (context: Context) -> View,
        bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit,
    ): BHMultiAdapter<T> {
        // In this form the view is used exactly as view(context) returns it, with no layout params
        // set by the adapter.
        addItemType(itemViewType, ViewItemListener(bindListener, view, this))
        return this
    }

    /**
     * 通过Layout注册
     * */
    fun <RT : T> registerItem(
        itemViewType: Int,
        resource: Int,
        layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = {},
        bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit,
    ): BHMultiAdapter<T> {
        // layoutParams changes the params in place, and it is passed on to the inflate helper
        // together with the resource.
        addItemType(
            itemViewType,
            LayoutItemListener(
                bindListener,
                resource,
                layoutParams,
                this
            )
        )
        return this
    }

    /**
     * 通过ViewBinding注册
     * */
    fun <RT : T, VB : ViewBinding> registerItem(
        itemViewType: Int,
        viewBind: (LayoutInflater) -> VB,
        layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = { it },
        bindListener: (viewBind: VB, position: Int, item: RT) -> Unit,
    ): BHMultiAdapter<T> {
        // Here layoutParams returns the params that are applied; the default { it } keeps
        // MATCH_PARENT width and WRAP_CONTENT height, as set in BindingItemListener.onCreate.
        addItemType(
            itemViewType,
            BindingItemListener(
                bindListener,
                viewBind,
                layoutParams,
                this
            )
        )
        return this
    }

    /**
     * 通过ViewBinding泛型注册
     * */
    inline fun <RT : T, reified VB : ViewBinding> register(
        itemViewType: Int,
        noinline layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = { it },
        noinline bindListener: (viewBind: VB, position: Int, item: RT) -> Unit,
    ): BHMultiAdapter<T> {
        // The reified VB lets bindingItemListener find the binding's static inflate by reflection,
        // e.g. register<T, Foo, ItemFooBinding>(1) { vb, pos, foo -> ... } needs no factory
        // lambda.
        addItemType(
            itemViewType,
            bindingItemListener(
                bindListener,
                layoutParams,
                this
            )
        )
        return this
    }

    /** Item type whose view comes from view(context). */
    class ViewItemListener<T : Any, RT : T>(
        private val bindListener: (BViewHolder, Int, RT) -> Unit,
        private val view: (Context) -> View,
        private val adapter: BHMultiAdapter<T>,
    ) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BViewHolder> {
        /**
         * parent is not used, so the view is created without a parent and gets no layout params
         * here.
         */
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = BViewHolder(view(context))

        @Suppress("UNCHECKED_CAST")
        override fun onBind(holder: BViewHolder, position: Int, item: T?) {
            // RT is erased at runtime, so the as? cast does not check the item's type and only
            // stops on a null item; an item of the wrong type fails only when the lambda uses it
            // as RT.
            bindListener(holder, position, item as? RT ?: return)
        }

        /**
         * The list is read on every query rather than copied, so later addFullSpanType calls also
         * affect this listener.
         */
        override fun isFullSpanItem(itemType: Int) = adapter.fullSpanTypes().contains(itemType)
    }

    /** Item type inflated from a layout resource. */
    class LayoutItemListener<T : Any, RT : T>(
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
    class BindingItemListener<T : Any, RT : T, VB : ViewBinding>(
        private val bindListener: (VB, Int, RT) -> Unit,
        private val viewBind: (LayoutInflater) -> VB,
        private val layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams,
        private val adapter: BHMultiAdapter<T>,
    ) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BindViewHolder<VB>> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
            // The binding is inflated without a parent, so its root has no layout params until the
            // next step sets them.
            val binding = viewBind(LayoutInflater.from(context))
            // The root starts with MarginLayoutParams(-1, -2), which is MATCH_PARENT wide and
            // WRAP_CONTENT tall; the caller's function may change this object or return a
            // different one, and whatever it returns is applied.
            binding.root.layoutParams = layoutParams(ViewGroup.MarginLayoutParams(-1, -2))
            return BindViewHolder(binding)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBind(holder: BindViewHolder<VB>, position: Int, item: T?) {
            bindListener(holder.viewBind, position, item as? RT ?: return)
        }

        override fun isFullSpanItem(itemType: Int) = adapter.fullSpanTypes().contains(itemType)
    }

    /**
     * Reflection runs inside the factory lambda, so getMethod is looked up again each time a
     * holder is created. The null receiver works because the generated inflate is static, and the
     * call throws if VB has no such method.
     */
    companion object {
        /** Item type of the view binding VB, inflated through its static inflate(LayoutInflater). */
        @Suppress("UNCHECKED_CAST")
        inline fun <T : Any, RT : T, reified VB : ViewBinding> bindingItemListener(
            noinline bindListener: (VB, Int, RT) -> Unit,
            noinline layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams,
            adapter: BHMultiAdapter<T>,
        ) = BindingItemListener(bindListener, { inflater: LayoutInflater ->
            VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
        }, layoutParams, adapter)
    }
}
