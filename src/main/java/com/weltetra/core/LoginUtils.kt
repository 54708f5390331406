/*
 * Runs three sign-in flows that all end in the same tail. Each flow reports status 0, gets a
 * credential (SMS code, WeChat auth code or carrier token) and passes the backend request to
 * login. login stores the returned user id and reloads the user through WSClient. WeChat answers
 * arrive later through onWxResp, so the pending callback waits in wxCallback. The one-key flow
 * blocks repeat taps with OnKeyLogin.isLoading, which login clears on any backend answer.
 */
package com.weltetra.core

import android.app.Activity
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * Sign-in by SMS code, WeChat and the carrier's one-key login. Every callback gets a status:
 * 0 started, 1 signed in, 2 failed (with a message), 3 cancelled, 4 authorisation failed,
 * 6 ended without a result.
 */
object LoginUtils {
    /** The carrier one-key login the app provides. */
    var oneKey: OnKeyLogin? = null

    /**
     * Holds the callback of the WeChat request in flight. A later doWxLogin replaces it, and
     * onWxResp clears it, so each answer is delivered at most once.
     */
    private var wxCallback: ((Int, String?) -> Unit)? = null

    /** The signed-in user as the backend describes it. */
    data class UserInfo(
        val userId: String? = null,
        val headimgurl: String? = null,
        val mobile: String? = null,
        val nickname: String? = null,
        val customerVipShow: String? = null,
        val customerVipStatus: Boolean = false,
        val score: Int = 0,
    )

    fun smsLogin(phone: String, code: String, cb: (status: Int, msg: String?) -> Unit) {
        cb(0, null)
        login(NetworkClient.api().loginBySms(phone, code), cb)
    }

    /** Asks WeChat for an authorisation code; its answer comes back through [onWxResp]. */
    fun doWxLogin(api: IWXAPI, cb: (Int, String?) -> Unit) {
        // Stored before sendReq so that an answer coming back through onWxResp can find it.
        wxCallback = cb
        cb(0, null)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        }
        // When WeChat does not take the request, no answer will come, so the pending callback is
        // dropped and the flow ends with status 6.
        if (!api.sendReq(req)) {
            wxCallback = null
            cb(6, null)
        }
    }

    /** WeChat's answer to [doWxLogin], handed on by the app's WXEntryActivity. */
    fun onWxResp(errCode: Int, code: String?) {
        // An answer with no pending request is ignored.
        val cb = wxCallback ?: return
        wxCallback = null
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> login(NetworkClient.api().wechatLogin(code ?: ""), cb)
            BaseResp.ErrCode.ERR_USER_CANCEL -> cb(3, null)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> cb(4, null)
            else -> cb(2, null)
        }
    }

    /** Shows the carrier's one-key page and signs in with the token it returns. */
    fun doOneKey(activity: Activity, cb: (Int, String?) -> Unit) {
        val key = oneKey ?: return cb(2, "一键登录不可用~")
        // While a one-key sign-in is under way, a tap returns without calling cb at all.
        if (key.isLoading) return
        key.isLoading = true
        cb(0, null)
        key.showOneKeyLogin(activity) { code, token, carrier ->
            activity.runOnUiThread {
                when (code) {
                    1 -> login(NetworkClient.api().onKeyLogin(token ?: "", carrier ?: ""), cb)
                    -2 -> cb(6, null)
                    -1 -> cb(4, null)
                    else -> cb(2, "一键登录失败~")
                }
                // On code 1 the flag stays set until login's backend answer clears it, so no
                // second sign-in can start in the meantime.
                if (code != 1) key.isLoading = false
            }
        }
    }

    /** Stores the user id the backend answers with, then loads the user into userData. */
    private fun login(request: Observable<ResponseWrapper>, cb: (Int, String?) -> Unit) {
        request.call { response ->
            oneKey?.isLoading = false
            if (!response.success) return@call cb(2, response.message)
            val userId = JSONObject(response.data).optString("userId")
            // A successful answer without a userId still counts as a failure.
            if (userId.isEmpty()) return@call cb(2, response.message)
            NetConfig.instance?.setUserId(userId)
            // Status 1 comes only after the user reload succeeds. A failed reload reports status 2
            // with its message.
            WSClient.updateUserInfo({ cb(2, it) }) { cb(1, null) }
        }
    }
}

/**
 * The carrier one-key login: init, pre-login and the login page. Action codes of the page: -3
 * pre-login failed, -2 page closed, -1 no token, 1 token and carrier.
 */
abstract class OnKeyLogin {
    var isInit = false
    var isPreLogin = false
    var isLoadPre = false
    var isLoading = false
    var preSuccessListener: ((Boolean) -> Unit)? = null

    abstract fun onKeyInit(callBack: (Boolean) -> Unit)

    abstract fun preLogin(activity: Activity, successListener: (Boolean) -> Unit)

    abstract fun showOneKeyLogin(activity: Activity, actionListener: (Int, String?, String?) -> Unit)
}
