/*
 * Shared Kotlin helpers for the app's pages, covering view setup, feedback and gating. The
 * userData LiveData declared here is the one record of the signed-in user; App, BaseConfig and
 * blockVip read and write it. Where two Kotlin forms would compile to the same static JVM
 * signature, the second gets a @JvmName so Java callers see distinct names. Loading popups from
 * load never close on an outside touch; cancelable only controls the back key.
 */
package com.weltetra.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.databinding.ToastErrorBinding
import com.weltetra.core.databinding.ToastInfoBinding
import com.weltetra.core.databinding.ToastSuccessBinding
import com.weltetra.core.databinding.ToastWarnBinding
import com.weltetra.core.ui.popup.Alert
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/** dp to px. */
val Int.dp: Int
    /**
     * Without the JvmName this getter would compile to getDp(int), the same static signature as
     * getDp(Int) below.
     */
    @JvmName("intDp") get() = SizeUtils.dp2px(toFloat())

val Float.dp: Int
    @JvmName("floatDp") get() = SizeUtils.dp2px(this)

fun getDp(dp: Int): Int = dp.dp

/**
 * Int.getDp() would also compile to getDp(int), hence getDpOf.
 */
@JvmName("getDpOf")
fun Int.getDp(): Int = dp

/** VISIBLE when show, else GONE. */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** GONE when gone, else VISIBLE. */
fun View.gone(gone: Boolean = true) {
    // gone(false) makes the view VISIBLE, mirroring visible(true).
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show(show: Boolean) = visible(show)

/** Shows msg in the toast of its level (0 info, 1 success, 2 warn, 3 error) from any thread. */
private fun levelToast(level: Int, msg: String) {
    // Builds and shows the toast on the main thread even when called from a worker, using the
    // application context rather than an activity.
    ThreadUtils.runOnUiThread {
        val app = Utils.getApp()
        val inflater = LayoutInflater.from(app)
        // Levels outside 1 to 3, e.g. 0 or 7, fall to the info layout.
        val view = when (level) {
            1 -> ToastSuccessBinding.inflate(inflater).apply { message.text = msg }.root
            2 -> ToastWarnBinding.inflate(inflater).apply { message.text = msg }.root
            3 -> ToastErrorBinding.inflate(inflater).apply { message.text = msg }.root
            else -> ToastInfoBinding.inflate(inflater).apply { message.text = msg }.root
        }
        @Suppress("DEPRECATION")
        Toast(app).apply {
            duration = Toast.LENGTH_SHORT
            this.view = view
        }.show()
    }
}

fun tip(msg: String) = levelToast(0, msg)

fun warn(msg: String) = levelToast(2, msg)

fun error(msg: String) = levelToast(3, msg)

fun success(msg: String) = levelToast(1, msg)

fun toast(msg: String) = levelToast(0, msg)

/**
 * Would otherwise share the static signature toast(String) with the function above.
 */
@JvmName("toastOf")
fun String.toast() = toast(this)

fun String.toastLevel(level: Int) = levelToast(level, this)

/** A loading popup; cancelable lets the back key close it. */
fun Context.load(msg: String, cancelable: Boolean = true): LoadingPopupView =
    XPopup.Builder(this)
        .dismissOnBackPressed(cancelable)
        .dismissOnTouchOutside(false)
        .asLoading(msg)

/**
 * Context.load also compiles to load(Context, String, boolean), hence loadOf.
 */
@JvmName("loadOf")
fun load(context: Context, msg: String, cancelable: Boolean = true): LoadingPopupView =
    context.load(msg, cancelable)

/**
 * Attaches the adapter to recyclerView with its layout manager and decoration, and shows
 * emptyView (-1: the core view_empty) while the list is empty.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.attach(
    recyclerView: RecyclerView,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    emptyView: Int = -1,
    decoration: RecyclerView.ItemDecoration? = null,
) {
    recyclerView.layoutManager = layoutManager
    decoration?.let { recyclerView.addItemDecoration(it) }
    recyclerView.adapter = this
    // The state view is set after the adapter is attached; -1 picks R.layout.view_empty, and any
    // other value is used as a layout id.
    setStateViewLayout(recyclerView.context, if (emptyView == -1) R.layout.view_empty else emptyView)
    isStateViewEnable = true
}

/** State of the default empty view: 2 loading, otherwise loaded (picture and text). */
fun BaseQuickAdapter<*, *>.emptyState(state: Int) {
    // Does nothing until attach has set a state view.
    val view = stateView ?: return
    // Only 2 means loading; 0 or 1 both show picture and text, and views missing from a custom
    // layout are skipped.
    val loading = state == 2
    view.findViewById<View>(R.id.progress)?.visible(loading)
    view.findViewById<View>(R.id.empty_pic)?.visible(!loading)
    view.findViewById<View>(R.id.empty_txt)?.visible(!loading)
}

/** Inflates resource with MarginLayoutParams(match, wrap) that layoutParams may change. */
fun inflate(
    context: Context,
    @LayoutRes resource: Int,
    parent: ViewGroup? = null,
    layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = {},
): View {
    // attachToRoot is false, so the view comes back unattached and parent only guides inflation.
    val view = LayoutInflater.from(context).inflate(resource, parent, false)
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; they replace any params from the layout, and
    // the callback may then adjust them, e.g. margins.
    view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).also(layoutParams)
    return view
}

/** A new fragment of clazz with args as its arguments. */
fun <T : Fragment> instance(clazz: Class<T>, args: Map<String, Any?>): T =
    clazz.getDeclaredConstructor().newInstance().apply {
        // Each map entry goes into the Bundle through bundleOf, which rejects types a Bundle
        // cannot hold; the class needs an accessible no-argument constructor for the reflective
        // creation.
        arguments = bundleOf(*args.toList().toTypedArray())
    }

/** The signed-in user; null when signed out or not yet loaded. */
val userData: MutableLiveData<LoginUtils.UserInfo?> = MutableLiveData()

/**
 * The property's getter is already getUserData() on the JVM, so this function takes another name.
 */
@JvmName("userDataLiveData")
fun getUserData(): MutableLiveData<LoginUtils.UserInfo?> = userData

/** Null or blank. */
fun String?.empty(): Boolean = isNullOrBlank()

/**
 * String?.empty() compiles to empty(String), hence emptyOf.
 */
@JvmName("emptyOf")
fun empty(s: String?): Boolean = s.empty()

/** The phone number, masked as 138****1234 when mask is set. */
fun String.phoneName(mask: Boolean): String =
    if (mask && length > 7) take(3) + "****" + takeLast(4) else this

/** Lets a multi-line EditText scroll its text inside a scrolling parent. */
@SuppressLint("ClickableViewAccessibility")
fun EditText.requestScroll() {
    // The parent stops intercepting only while the text can scroll, and only until the finger
    // lifts or the gesture is cancelled; returning false keeps normal EditText handling.
    setOnTouchListener { v, event ->
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            val end = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            v.parent?.requestDisallowInterceptTouchEvent(!end)
        }
        false
    }
}

/** While this view is pressed, original shows in place of result. */
@SuppressLint("ClickableViewAccessibility")
fun View.contrast(result: View, original: View) {
    // Returning true consumes every touch, so this view gets no click callbacks; result turns
    // INVISIBLE, keeping its space, while pressed.
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                original.visible()
                result.invisible()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                original.gone()
                result.visible()
            }
        }
        true
    }
}

/**
 * Runs block when the agreements are already accepted; otherwise asks for them first and runs
 * block on consent.
 */
fun blockAgreement(context: Context, agreed: Boolean, block: () -> Unit) {
    // Consent is not recorded here; the caller keeps its own flag and passes it as agreed.
    if (agreed) {
        block()
        return
    }
    // block runs only from the Alert's final callback; content stays empty because the policy text
    // is set on binding.message through WSClient's policy helper.
    Alert.show(
        context,
        title = "服务协议及隐私保护",
        content = "",
        onViewBind = { _, binding ->
            with(WSClient) { binding.message.policy("请阅读并同意") }
            binding.confirm.text = "同意"
        },
    ) { block() }
}

/**
 * Runs block for a VIP user or in review mode; otherwise opens the login page, or the VIP page
 * (route "common/vip") for a signed-in user.
 */
fun blockVip(block: () -> Unit) {
    when {
        // The review-or-VIP test comes first, so a VIP is never redirected; a null
        // NetConfig.instance counts as signed out.
        WSClient.appReviewStatus == true || userData.value?.customerVipStatus == true -> block()
        NetConfig.instance?.isLogin() != true -> WSClient.navigation("common/login")
        else -> WSClient.navigation("common/vip")
    }
}
