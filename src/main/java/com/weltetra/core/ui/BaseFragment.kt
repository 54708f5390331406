/*
 * Base fragment that inflates its ViewBinding by reflection and drives a fixed lifecycle. onCreate
 * injects router arguments and then calls initObj. onViewCreated binds clicks, calls initView and
 * initData, and registers with EventBus when isEvent is true. Visibility comes from two sources:
 * resume and pause while the fragment is not hidden, and onHiddenChanged. Both go through
 * notifyShow, which runs loadData once on the first show and then tells every ShowListener.
 */
package com.weltetra.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.WRouter
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment whose view is the ViewBinding VB, inflated by reflection. @RouterArg fields are set
 * from the arguments before initObj; loadData runs when the fragment is first shown.
 */
open class BaseFragment<VB : ViewBinding> : Fragment(), ClickListener {
    lateinit var viewBind: VB
    lateinit var mContext: Context
    /**
     * Listeners are only ever added here and stay for the life of the fragment instance.
     */
    private val showListeners = mutableListOf<ShowListener>()
    /**
     * Set only once per instance, so loadData does not run again when the view is recreated.
     */
    private var hasLoad = false

    /** Told when the fragment is shown or hidden (resume and pause, show and hide). */
    interface ShowListener {
        fun show(isShow: Boolean)
    }

    fun addShowListener(l: ShowListener) {
        showListeners.add(l)
    }

    open fun initObj() {}

    open fun initView() {}

    open fun initData() {}

    open fun loadData() {}

    /** Whether the fragment receives EventBus events; by default when it has @Subscribe methods. */
    open fun isEvent(): Boolean = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun clickIds(): IntArray = intArrayOf()

    override fun clickView(): Array<out View?> = arrayOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initObj, so initObj can already read the injected fields.
        WRouter.inject(this)
        initObj()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only when the runtime class directly extends BaseFragment with a concrete binding
        // type. A subclass of a subclass has no parameterized superclass, so this cast throws.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBind = inflate.invoke(null, inflater, container, false) as VB
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClickBind.bind(this, view)
        initView()
        initData()
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime, not the fragment's.
        if (isEvent()) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is skipped here; onHiddenChanged reports its visibility when it is
        // shown.
        if (!isHidden) notifyShow(true)
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) notifyShow(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        notifyShow(!hidden)
    }

    override fun onDestroyView() {
        if (isEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun notifyShow(isShow: Boolean) {
        // The first show loads data once. For example, a fragment added hidden only loads when
        // onHiddenChanged(false) arrives.
        if (isShow && !hasLoad) {
            hasLoad = true
            loadData()
        }
        showListeners.forEach { it.show(isShow) }
    }
}
