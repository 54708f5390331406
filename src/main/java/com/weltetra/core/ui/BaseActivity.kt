/*
 * A base activity, generic over a ViewBinding, that sets up its content view in one of four ways
 * chosen in onCreate. In order these are: data binding from contentViewId, view binding inflated
 * by reflection from the class's type argument, a View from contentView, or a plain layout id.
 * After that it applies the status bar style, EventBus registration and navigation bar padding. It
 * fixes the order of the subclass hooks: initObj runs before super.onCreate, initView and initData
 * run once in onPostCreate, and loadData runs once on the first onResume. Photo-picker launchers
 * are registered as fields, and their results go to callbacks stored by singleMedia and
 * multipleMedia. Touch dispatch hides the soft keyboard when the user taps outside a focused
 * EditText.
 */
package com.weltetra.core.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.core.BaseConfig
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.WRouter
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.weltetra.network.model.ViewModelFactory
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/**
 * 基本的activity
 */
open class BaseActivity<T : ViewBinding> : AppCompatActivity(), ClickListener {
    /**
     * Only the data-binding and view-binding branches of onCreate assign this. With the other two
     * branches, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewBind: T
    /**
     * These flags make the setup hooks run once per instance, even though onResume runs each time
     * the activity returns to the foreground.
     */
    private var hasPostCreate = false
    private var hasResume = false

    /**
     * Set just before a picker is launched and read when its result arrives. A later call replaces
     * the stored callback.
     */
    private var _selectMediaBlock: ((File?) -> Unit)? = null
    private var _selectMultipleMediaBlock: ((List<File?>?) -> Unit)? = null
    open fun contentView(): View? {
        return null
    }

    open fun contentViewId(): Int {
        return 0
    }

    /**
     * 页面方向
     *
     * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT - portrait orientation.
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE - landscape orientation.
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED - determine orientation automatically.
     */
    open fun orientation(): Int {
        // Falls back to portrait when the global config is not a BaseConfig.
        return if (NetConfig.instance is BaseConfig) {
            (NetConfig.instance as BaseConfig).orientation()
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 是否需要事件支持
     */
    open fun isEvent(): Boolean {
        return false
    }

    open fun statusBarLightMode(): Boolean {
        return WSClient._statusBarLightMode
    }

    open fun touchHideSoftInput(): Boolean {
        return true
    }

    /**
     * viewbinding对象
     */
    open fun isBind(): Boolean {
        return true
    }

    /**
     * databind是否支持databind方式
     */
    open fun isDataBind(): Boolean {
        return false
    }

    /**
     * 提前初始化
     */
    open fun initObj() {
        // This runs before super.onCreate, so the orientation request and router injection happen
        // before the activity is created. Overrides should call super.
        requestedOrientation = orientation()
        WRouter.inject(this)
    }

    /**
     * 实例化view加入和click处理
     */
    open fun initView() {}

    /**
     *
     * 数据初始化处理
     */
    open fun initData() {}

    /**
     * 数据实时加载器
     */
    open fun loadData() {}
    /**
     *db binding viewmodel
     */
    open fun viewModel(): ViewModel? {
        return null
    }

    /**
     * 字体缩放比例
     */
    open fun fontScale(): Float {
        // -1.0f is a sentinel that tells getResources to leave the system font scale unchanged.
        return if (NetConfig.instance is BaseConfig) {
            (NetConfig.instance as BaseConfig).fontScale()
        } else
            -1.0f
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(this, modelClass)
    }

    /**
     * 是否沉浸式布局
     */
    open fun enableImmersiveMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initObj()
        super.onCreate(savedInstanceState)
        Logs.d("Base", this::class.java.name + "  onCreate")
        if (isDataBind()) {
            // The cast to T is unchecked. T must be the generated data binding class for
            // contentViewId().
            viewBind = DataBindingUtil.setContentView<ViewDataBinding>(this, contentViewId()) as T
            // The view model is optional. Any failure to find or call a matching setViewModel,
            // including first finding no method, is caught and printed, and the binding is left
            // without a model.
            viewModel()?.let {
                try {
                    // The binding's setViewModel whose parameter type accepts the view model, so a
                    // variable declared with a supertype is found too.
                    viewBind::class.java.methods.first { m -> m.name == "setViewModel" && m.parameterTypes.singleOrNull()?.isInstance(it) == true }.invoke(viewBind, it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val root = viewBind.root
            ClickBind.bind(this, root)
        } else if (isBind()) {
            // Reads the type argument of the direct superclass only. The subclass must extend this
            // class directly with a concrete binding, such as BaseActivity<ActivityMainBinding>. A
            // deeper subclass sees a plain Class here, and the cast fails.
            val pt = javaClass.genericSuperclass as ParameterizedType?
            val clzz = pt!!.actualTypeArguments[0] as Class<ViewBinding>?
            val methodInflate = clzz!!.getDeclaredMethod("inflate", LayoutInflater::class.java)
            viewBind = methodInflate.invoke(null, layoutInflater) as T
            setContentView(viewBind.root)
            val root = viewBind.root
            ClickBind.bind(this, root)
        } else if (contentView() != null) {
            setContentView(contentView()!!)
        } else if (contentViewId() != 0) {
            setContentView(contentViewId())
        }
        // Applied whichever content branch ran, even when no content view was set.
        setStatusBarLightMode(statusBarLightMode())
        if (isEvent()) {
            EventBus.getDefault().register(this)
        }
        if (enableImmersiveMode())
            WSUtils.applyNavigationBarPadding(this)
    }

    private fun setStatusBarLightMode(isLightMode: Boolean) {
        // The bar is made transparent first; light mode then switches the status bar icons to dark
        // when isLightMode is true.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, isLightMode)
    }

    override fun onResume() {
        super.onResume()
        if (!hasResume) {
            loadData()
            hasResume = true
        }
    }

    /**
     * 数据处理确保在改地方
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!hasPostCreate) {
            initView()
            initData()
            hasPostCreate = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must match the registration in onCreate, so isEvent() should return the same value for
        // the whole life of the activity.
        if (isEvent()) {
            EventBus.getDefault().unregister(this)
        }
        Logs.d("Base", this::class.java.simpleName + "  onDestroy")
        // The isInitialized check covers the branches that never assign viewBind. Only data
        // bindings are unbound.
        if (::viewBind.isInitialized && viewBind is ViewDataBinding) {
            (viewBind as ViewDataBinding).unbind()
        }

    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Each resource lookup rewrites the configuration while a scale is configured. For
        // example, a fontScale() of 1.0 keeps text at 1x whatever the system font size setting is.
        if (resources != null && fontScale() != -1.0f) {// apply the configured font scale to the resources
            val configuration: Configuration = resources.configuration
            if (configuration != null && configuration.fontScale.toDouble() != fontScale().toDouble()) {
                configuration.fontScale = fontScale()
            }
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return resources
        }
        return super.getResources()
    }

    /**
     * 设置沉浸式边距
     */
    fun immersiveMode() {
        // The listener pads the content root at the bottom on every insets dispatch.
        findViewById<View>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInsetPadding(v, insets)
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////

    companion object {

        fun applyBottomInsetPadding(view: View, insets: WindowInsets): WindowInsets {
            // Left, top and right padding are reset to 0, and the bottom is set to the system
            // window inset. The insets are then consumed, so children below the content root do
            // not receive them.
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets.consumeSystemWindowInsets()
        }

        fun deliverSingleMedia(basActivity: BaseActivity<*>, uri: Uri?) {
            // The picker returns a null Uri when the user cancels, so the callback may receive
            // null. Nothing happens if no callback was stored.
            basActivity._selectMediaBlock?.let { it(UriUtils.uri2FileNoCacheCopy(uri)) }
        }

        fun deliverMultipleMedia(basActivity: BaseActivity<*>, uris: List<Uri?>) {
            basActivity._selectMultipleMediaBlock?.let {
                val files = ArrayList<File>()
                // Results for which UriUtils.uri2FileNoCacheCopy returns null are skipped. The list can be shorter
                // than uris, or empty.
                uris.forEach { uri ->
                    UriUtils.uri2FileNoCacheCopy(uri)?.let { file -> files.add(file) }
                }
                it(files)
            }
        }
    }

    // 注册选择单个媒体文件
    val pickMedia =
        registerForActivityResult<PickVisualMediaRequest, Uri?>(ActivityResultContracts.PickVisualMedia()) { uri ->
            deliverSingleMedia(this@BaseActivity, uri)
        }

    // 注册选择多个媒体文件
    val pickMultipleMedia =
        registerForActivityResult<PickVisualMediaRequest, List<Uri>>(
            if (multipleMediaMax() != Int.MAX_VALUE)
                ActivityResultContracts.PickMultipleVisualMedia(multipleMediaMax())
            else
                ActivityResultContracts.PickMultipleVisualMedia()
        ) { uris ->
            deliverMultipleMedia(this@BaseActivity, uris)

        }

    // 选择单个媒体文件的方法
    fun singleMedia(
        mediaType: VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMediaBlock: (File?) -> Unit
    ) {
        // The callback must be stored before launch, because the result comes back asynchronously
        // through deliverSingleMedia.
        this._selectMediaBlock = selectMediaBlock
        pickMedia.launch(PickVisualMediaRequest(mediaType))
    }

    // 选择多个媒体文件的方法
    fun multipleMedia(
        mediaType: VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMultipleMediaBlock: (List<File?>?) -> Unit
    ) {
        // As with singleMedia, the callback is stored first, and deliverMultipleMedia calls it
        // once with the whole batch.
        this._selectMultipleMediaBlock = selectMultipleMediaBlock
        pickMultipleMedia
            .launch(PickVisualMediaRequest(mediaType))
    }

    /**
     * The pickMultipleMedia initializer calls this while the object is being built, before
     * subclass fields are set. An override must return a value that does not depend on subclass
     * state.
     */
    open fun multipleMediaMax(): Int {
        return Int.MAX_VALUE
    }


    /**
     * By default there are no click ids or click views. Subclasses override these to list their
     * own.
     */
    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    override fun clickView(): Array<View?> {
        return arrayOfNulls(
            0
        )
    }

    /**
     * On ACTION_DOWN with a focused EditText, a tap outside its visible rectangle clears focus and
     * hides the keyboard. The exception is a tap inside one of the Rects stored as a list in the
     * EditText's tag, which is dispatched without that. When the focus is not an EditText and the
     * keyboard is showing, the tap only hides the keyboard.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!touchHideSoftInput())
            return super.dispatchTouchEvent(ev)
        // 判断是否是ACTION_DOWN事件
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获取当前焦点控件
            val v = currentFocus
            // 判断当前焦点是否是EditText
            if (v is EditText) {
                val outRect = Rect()
                // 获取EditText的可见区域
                v.getGlobalVisibleRect(outRect)
                // 判断点击的坐标是否在EditText的区域内
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {

                    // The tag elements are cast to Rect without a check. A non-Rect element throws
                    // inside the try, and the exception is printed, so focus and keyboard stay as
                    // they were.
                    if (v.tag != null && v.tag is MutableList<*>) {
                        try {
                            // 判断是否在自定义的不需要处理的区域内
                            for (rect in (v.tag as MutableList<Rect>)) {
                                if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                                    // Dispatches the event directly and skips the focus clearing
                                    // for taps in these exempt areas.
                                    return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
                                }
                            }
                            // 如果不在，则清除焦点
                            v.clearFocus()
                            // 隐藏软键盘
                            KeyboardUtils.hideSoftInput((this))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // 如果不在，则清除焦点
                        v.clearFocus()
                        // 隐藏软键盘
                        KeyboardUtils.hideSoftInput((this))
                    }
                }
            } else {
                if (KeyboardUtils.isSoftInputVisible((this))) {
                    KeyboardUtils.hideSoftInput((this))
                    // Consumes the whole ACTION_DOWN, so the tap that hides the keyboard reaches
                    // no view.
                    return true
                }
            }
        }
        // The window gets the event first, and the activity's onTouchEvent runs only if no view
        // handled it.
        if (window.superDispatchTouchEvent(ev))
            return true
        return onTouchEvent(ev)
    }
}
