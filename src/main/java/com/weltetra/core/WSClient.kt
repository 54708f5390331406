/*
 * Holds app-wide state and glue for the core pages: the fragment factory and route table used by
 * navigation, the review flag and score config loaded from the backend, and the agreement link
 * texts. Routes and the one-key login stay empty until init runs. updateUserInfo stores the user
 * in userData and then calls fetchAndUpdateScore, which patches the score into that same value.
 * The file-level call extension is how every request here runs: sent on the io thread and answered
 * on the main thread.
 */
package com.weltetra.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.network.DefaultObserver
import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * The app framework: routes, the app's review and score state, device registration and the
 * agreement texts.
 */
object WSClient {
    /** The container code of the login page in the app's fragment factory. */
    const val LOGIN = 1

    /** Builds the fragment a container page hosts for a code; null closes the page. */
    var fragmentFactory: ((Int, Intent) -> Fragment?)? = null

    /** Pages the app opens for routes other than the container and agreement ones. */
    val routes: MutableMap<String, (Context) -> Unit> = mutableMapOf()

    /** App-store review mode, as the backend reports it at device registration. */
    var appReviewStatus: Boolean? = null

    var _statusBarLightMode: Boolean = true

    private var scoreConfig: ScoreConfig? = null

    /** The user's score and whether the app runs in audit mode. */
    data class ScoreConfig(val score: Int? = null, val auditMode: Boolean? = null)

    /** Registers the app's fragment factory, one-key login and route pages. */
    fun init(
        fragmentFactory: (Int, Intent) -> Fragment?,
        oneKey: OnKeyLogin?,
        routes: Map<String, (Context) -> Unit>,
    ) {
        this.fragmentFactory = fragmentFactory
        LoginUtils.oneKey = oneKey
        /**
         * putAll adds to the table. A route given again replaces its earlier page, and all other
         * routes are kept.
         */
        this.routes.putAll(routes)
    }

    /**
     * Opens a route: "common/custom" hosts the app's fragment for navType with argument as its
     * extras, "common/login" the login fragment, protocol and privacy the agreements, any other
     * the page the app registered for it.
     */
    fun navigation(route: String, navType: Int = 0, argument: Map<String, Any>? = null) {
        // Prefers the top activity and falls back to the application context when no activity is
        // open.
        val context: Context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        when (route) {
            "common/custom", "common/login" -> {
                val intent = Intent(context, ContainerActivity::class.java)
                // Each map entry becomes an extra under its key. Values must be types that
                // bundleOf accepts, or it throws.
                argument?.let { intent.putExtras(bundleOf(*it.toList().toTypedArray())) }
                // The login route always uses the LOGIN code and ignores navType.
                intent.putExtra(ContainerActivity.CODE, if (route == "common/login") LOGIN else navType)
                ActivityUtils.startActivity(intent)
            }
            "common/protocol" -> WSUtils.toWeb(1)
            "common/privacy" -> WSUtils.toWeb(2)
            else -> routes[route]?.invoke(context) ?: Logs.w("WSClient", "no page for $route")
        }
    }

    /**
     * Null until the first successful score fetch.
     */
    fun scoreConfig(): ScoreConfig? = scoreConfig

    /** Reloads the score into the score config and the user data. */
    fun fetchAndUpdateScore() {
        NetworkClient.api().score().call { response ->
            if (!response.success) return@call
            val config = JUtils.getClass<ScoreConfig>(response.data, ScoreConfig::class.java)
            scoreConfig = config
            // Only a user that is already loaded gets patched. A null score keeps the user's old
            // score.
            userData.value?.let { user -> userData.value = user.copy(score = config.score ?: user.score) }
        }
    }

    /** Reloads the signed-in user into userData; onError gets the failure message. */
    fun updateUserInfo(onError: (String) -> Unit, onSuccess: (LoginUtils.UserInfo?) -> Unit) {
        // Without a signed-in user nothing is requested and neither callback runs.
        if (NetConfig.instance?.isLogin() != true) return
        NetworkClient.api().getUserInfo().call { response ->
            if (response.success) {
                val user = JUtils.getClass<LoginUtils.UserInfo>(response.data, LoginUtils.UserInfo::class.java)
                userData.value = user
                onSuccess(user)
                // The score is fetched after the user is stored, so the patch lands on the new
                // user.
                fetchAndUpdateScore()
            } else {
                onError(response.message)
            }
        }
    }

    /** Registers the device and keeps the SDK keys and review state the backend returns. */
    fun initDevice(block: (Boolean) -> Unit) {
        NetworkClient.api().initDevice().call { response ->
            if (response.success) {
                val data = JSONObject(response.data)
                NetConfig.instance?.run {
                    setUmengKey(data.optString("umengKey"), data.optString("umengSecret"))
                    setWxAppId(data.optString("wxAppId"))
                    setOnKeyId(data.optString("oneKeyAppId"))
                    setExt(data.optString("ext"))
                    // An empty deviceCode is not passed on to NetConfig.
                    data.optString("deviceCode").takeIf { it.isNotEmpty() }?.let { setDeviceCode(it) }
                }
                // Set only on success, so after a failure it keeps its previous value, which is
                // null until the first success.
                appReviewStatus = data.optBoolean("appReviewStatus")
            }
            block(response.success)
        }
    }

    /** prefix followed by the user agreement and privacy policy links. */
    fun TextView.policy(prefix: String = "已阅读并同意") {
        text = SpannableStringBuilder(prefix)
            .link("《用户协议》") { WSUtils.toWeb(1) }
            .link("《隐私政策》") { WSUtils.toWeb(2) }
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tap highlight on the links.
        highlightColor = Color.TRANSPARENT
    }

    /** The VIP page note with the member service agreement link. */
    fun TextView.vipNote() {
        text = SpannableStringBuilder("开通前请阅读")
            .link("《会员服务协议》") { WSUtils.toWeb(3) }
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    private fun SpannableStringBuilder.link(text: String, onClick: () -> Unit): SpannableStringBuilder {
        // The span covers exactly the appended text, from the old length to the new one. For
        // example, the 6-character prefix followed by the 6-character user agreement link gives a
        // span from 6 to 12.
        val start = length
        append(text)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}

/** Requests on the io thread and hands every answer, failures included, to block on the main thread. */
internal fun Observable<ResponseWrapper>.call(block: (ResponseWrapper) -> Unit) {
    // subscribeOn runs the request on the io pool, and observeOn delivers the answer to the main
    // thread, where callers touch views and userData.
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : DefaultObserver() {
            override fun onResponseNext(response: ResponseWrapper) = block(response)
        })
}
