package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Adapter自动绑定ViewHolder泛型
 * */
class BHMultiAdapter<T : Any> : BaseMultiItemAdapter<T>() {
    /**
     * View types listed here; addFullSpanType keeps it free of duplicates.
     */
    private val fullSpanTypes = ArrayList<Int>()


    /**
     * Returns the same list typed read-only, so later additions show through.
     */
    fun fullSpanTypes(): List<Int> = fullSpanTypes

    fun addFullSpanType(vararg types: Int): BHMultiAdapter<T> {
        for (type in types) {
            if (!fullSpanTypes.contains(type)) fullSpanTypes.add(type)
        }
        return this
    }

    /**
     * The listener's returned types should match the itemViewType values passed to registerItem or
     * register.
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
        // Every register method returns this, so registrations chain after the constructor.
        addItemType(itemViewType, BHMultiAdapterRegisterItem1(bindListener, view, this))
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
        // Layout variant: layoutParams defaults to doing nothing, while the binding variants
        // default to returning the params unchanged.
        addItemType(
            itemViewType,
            BHMultiAdapterRegisterItem3(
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
        addItemType(
            itemViewType,
            BHMultiAdapterRegisterItem5(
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
        addItemType(
            itemViewType,
            BHMultiAdapterRegister2(
                bindListener,
                layoutParams,
                this
            )
        )
        return this
    }
}
