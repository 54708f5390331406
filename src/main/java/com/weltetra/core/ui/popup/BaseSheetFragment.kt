/*
 * Hosts a bottom-sheet dialog fragment whose content view is built once and reused. onCreate
 * captures the context, calls initObj and applies style(). onCreateDialog builds the content,
 * either by reflectively inflating the binding type T or from getContentView()/contentViewId(),
 * and places it in a SheetDialog with no dimming. onActivityCreated runs cacheInit once, then
 * initView, initData and loadData. onStart sizes the sheet from getPeekHeight(), attaches
 * behaviorCallBack and installs the dismiss listener, which removes the fragment.
 */
package com.weltetra.core.ui.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.network.model.ViewModelFactory
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * When isBind() is true, T must be a concrete binding class given directly as this class's first
 * type argument by the subclass, because onCreateDialog reads it from genericSuperclass.
 */
open class BaseSheetFragment<T : ViewBinding> : BottomSheetDialogFragment(), ClickListener {
    lateinit var mContext: Context
    private lateinit var contentView: View
    /**
     * Registered on the behavior in onStart and removed in onDestroy, so it must be assigned
     * before onStart to take effect.
     */
    var behaviorCallBack: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Stays null until onStart finds the design_bottom_sheet view.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Makes cacheInit run only once per fragment instance, even if onActivityCreated runs again.
     */
    private var isInit = false

    /**
     * Assigned only when isBind() is true; reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBind: T

    /**
     * Called by SheetDialog at the start of every dismiss(), before the dialog actually closes.
     */
    open fun preDismiss() {

    }


    fun <VM : ViewModel> getViewModel(modelClass: Class<VM>): VM {
        return ViewModelFactory.viewModel(this, modelClass)
    }

    /**
     * Throws until onCreateDialog has assigned contentView.
     */
    fun <V : View> findViewById(id: Int): V =
        contentView.findViewById(id)

    /**
     * Used as the content view's layout height and, in onStart, as the sheet height and peek
     * height; non-positive values fall back to the measured content height.
     */
    open fun getPeekHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun softInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    override fun clickView(): Array<View> = arrayOf<View>()

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    /**
     * When false, content comes from getContentView() or, failing that, from inflating
     * contentViewId().
     */
    open fun isBind():Boolean{
        return true
    }

    open fun contentViewId(): Int {
        return 0
    }

    /**
     * Returns null until contentView is set; an override that returns a prebuilt view supplies the
     * content when isBind() is false.
     */
    open fun getContentView(): View? {
        return if (this::contentView.isInitialized)
            contentView
        else null
    }

    open fun cacheInit() {

    }

    open fun initObj() {

    }

    open fun initView() {

    }

    open fun initData() {

    }

    open fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        initObj()
        // Must run before onCreateDialog, which passes the resulting theme to SheetDialog.
        setStyle(DialogFragment.STYLE_NORMAL, style())
    }


    open fun style(): Int {
        return com.weltetra.core.R.style.TransBottomSheetDialogStyle_Dim
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isInit) {
            cacheInit()
            isInit = true
        }
        // Exceptions from these hooks are printed and swallowed, so a failing initView skips
        // initData and loadData without crashing.
        try {
            initView()
            initData()
            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            SheetDialog(requireContext(), theme)
        dialog.setSheetDialogPreDismissListener(object :
            SheetDialog.SheetDialogPreDismissListener {
            override fun sheetDialogPreDismiss() {
                preDismiss()
            }

        })
        // 调整窗口
        val window = dialog.window
        val lp = window?.attributes
        lp?.dimAmount = 0f // 去除遮罩层
        window?.attributes = lp
        // 软键盘
        window?.setSoftInputMode(softInputMode())


        // If the dialog is recreated on the same instance, the existing contentView is reused
        // without re-inflating it or binding clicks again.
        if (!this::contentView.isInitialized) {
            if (isBind()){
                // 通过反射调用泛型 ViewBinding 的 inflate 方法
                val type: Type = javaClass.genericSuperclass
                val tClass: Class<T> = (type as ParameterizedType).actualTypeArguments[0] as Class<T>
                // Generated bindings expose a static inflate(LayoutInflater), so invoke gets a
                // null receiver.
                val m: Method = tClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                viewBind = m.invoke(null, layoutInflater) as T
                contentView = viewBind.root
            }else{
                // One of these must yield a view; otherwise contentView stays uninitialized and
                // the bind call below throws.
                if (getContentView() != null) {
                    contentView = getContentView()!!
                } else if (contentViewId() != 0) {
                    contentView = LayoutInflater.from(context)
                        .inflate(contentViewId(), null)
                }
            }
            ClickBind.bind(this, contentView)
        }
        contentView.run {
            // A view can have only one parent, so a reused contentView is detached from its
            // previous dialog first.
            if ((parent) != null) {
                val vg = parent as ViewGroup
                vg.removeView(this)
            }
            dialog.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight()))
            (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        }


        return dialog
    }

    /**
     * The tag is the simple class name; any exception from show, such as one thrown after state is
     * saved, is silently dropped.
     */
    open fun show(manager: FragmentManager) {
        try {
            show(manager, javaClass.simpleName)
        } catch (e: Exception) {

        }
    }

    open fun onDismiss(){

    }

    fun isShowing():Boolean {
        dialog?.run {
            return isShowing
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the callback only if both it and the behavior exist.
        behaviorCallBack?.run {
            behavior?.run {
                removeBottomSheetCallback(behaviorCallBack!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This cast holds because onCreateDialog returns a SheetDialog, which is a
        // BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        // 背景设为空
        dialog.window?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(0)
        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val marginLayoutParams =
                bottomSheet.getLayoutParams() as CoordinatorLayout.LayoutParams
            // Any non-positive value, including the default WRAP_CONTENT (-2) and MATCH_PARENT
            // (-1), falls back to SizeUtils.getMeasuredHeight(contentView).
            val height: Int = if (getPeekHeight()<=0){
                SizeUtils.getMeasuredHeight(contentView)
            }else getPeekHeight()

            marginLayoutParams.height = height
            bottomSheet.setLayoutParams(marginLayoutParams)
            //初始化BottomSheetBehavior
            behavior = BottomSheetBehavior.from(bottomSheet)
            behaviorCallBack?.run {
                behavior?.run {
                    addBottomSheetCallback(behaviorCallBack!!)
                }
            }

            //配置BottomSheetBehavior
            behavior?.run {
                // Setting the peek height equal to the sheet height means the collapsed state
                // shows the whole sheet.
                peekHeight = height
            }
        }

        // This replaces any earlier dismiss listener. It is set again on every onStart, and on
        // dismiss it calls onDismiss and then removes this fragment.
        dialog.setOnDismissListener {
            onDismiss()
            FragmentUtils.remove(this)
        }
    }
}
