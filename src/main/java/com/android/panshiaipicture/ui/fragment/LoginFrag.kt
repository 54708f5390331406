/*
 * Drives a login screen with three routes: phone number plus SMS code, the wechat button through
 * LoginUtils.doWxLogin, and the onekey button through LoginUtils.doOneKey. At start,
 * NetworkClient.loginType decides which of the wechat and onekey buttons are visible and trims
 * their margins when only one remains. Every route reports through a numeric status callback that
 * shows or dismisses one shared loading popup, toasts the outcome and finishes the activity 500 ms
 * after success. The isWxLogin flag, written by each route, lets the show listener close a popup
 * still open during a wechat login, and disposable holds the resend countdown until onDestroy
 * disposes it.
 */
package com.android.panshiaipicture.ui.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.FragLoginBinding
import com.weltetra.core.LoginUtils
import com.weltetra.core.OnClick
import com.weltetra.core.Router
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.blockAgreement
import com.weltetra.core.load
import com.weltetra.core.show
import com.weltetra.core.toast
import com.weltetra.core.toastLevel
import com.weltetra.core.ui.BaseFragment
import com.weltetra.network.get
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

@Router(event = "登录", path = "")
class LoginFrag: BaseFragment<FragLoginBinding>() {

    /**
     * Built on the first wechat tap and then reused for later wechat attempts.
     */
    private val wxApi by lazy { createWxApi() }
    /**
     * One popup instance shared by all three routes and the show listener, so a dismiss from any
     * of them closes the same popup.
     */
    private val loading by lazy { createLoadingPopup() }
    /**
     * Holds only the countdown from the most recent successful send; a later send overwrites it.
     */
    private var disposable: Disposable? = null
    /**
     * True only while the route last started is wechat; the SMS route clears it before starting
     * and the onekey route clears it on each callback.
     */
    private var isWxLogin = false

    /**
     * Ids of the four views whose clicks are handled by the when branches in onClick.
     */
    override fun clickIds() = intArrayOf(R.id.submit, R.id.send, R.id.wechat, R.id.onekey)

    override fun initData() {
        super.initData()
        // Only the second and third callback values are used, as the onekey and wechat switches.
        NetworkClient.loginType { _, onekeyEnable, wechatEnable, _ ->
            viewBind.wechat.show(wechatEnable)
            viewBind.onekey.show(onekeyEnable)
            // With only one login button left, drop the gap between the two buttons
            if (!onekeyEnable) {
                // Reassigning layoutParams, instead of only editing the object, makes the view lay
                // out again with the new margin.
                viewBind.wechat.layoutParams = (viewBind.wechat.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 0
                }
            }
            // Mirror case: with wechat hidden, the onekey button loses its start gap.
            if (!wechatEnable) {
                viewBind.onekey.layoutParams = (viewBind.onekey.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = 0
                }
            }
        }

        // If the screen becomes visible again during a wechat login while the popup is up, it is
        // dismissed here; SMS and onekey logins leave isWxLogin false and are skipped.
        addShowListener(object : BaseFragment.ShowListener {
            override fun show(isShow: Boolean) {
                if (isShow && isWxLogin && loading.isShow) {
                    loading.dismiss()
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        // activity is null when the fragment is detached, and then the status bar call is skipped.
        activity?.let { BarUtils.setStatusBarLightMode(it, false) }
        // with(WSClient) brings the policy() extension into scope for the policy view.
        with(WSClient) { viewBind.policy.policy() }
    }

    @OnClick
    private fun onClick(v: View) {
        when(v.id) {
            R.id.send -> {
                val phone = viewBind.phone.text.toString()
                if (StringUtils.isEmpty(phone)) {
                    "请输入手机号~".toast()
                    return
                }

                // The send button stays disabled until the countdown finishes or the request
                // fails, which blocks repeated code requests.
                v.isEnabled = false
                // On success the label turns grey and a 60-step interval shows the remaining
                // seconds on each tick; when it finishes, the accent color, the original label and
                // the enabled state come back.
                NetworkClient.api().sendCode(phone).get(this@LoginFrag, onSucc = {
                    viewBind.send.setTextColor(0xff999999.toInt())
                    disposable = WSUtils.interval(60) { isFinished, count ->
                        if (isFinished) {
                            viewBind.send.setTextColor(mContext.getColor(R.color.colorAccent))
                            viewBind.send.text = "获取验证码"
                            v.isEnabled = true
                        } else {
                            viewBind.send.text = "重新获取${count}s"
                        }
                    }
                }, onError = {
                    v.isEnabled = true
                    it.toast()
                })
            }
            R.id.submit -> {
                // The login runs inside blockAgreement with the checkbox state; inside, the box is
                // set checked before the inputs are validated.
                blockAgreement(mContext, viewBind.agree.isChecked) {
                    viewBind.agree.isChecked = true
                    val phone = viewBind.phone.text.toString()
                    if (StringUtils.isEmpty(phone)) {
                        "请输入手机号~".toast()
                        return@blockAgreement
                    }
                    val code = viewBind.code.text.toString()
                    if (StringUtils.isEmpty(code)) {
                        "请输入验证码~".toast()
                        return@blockAgreement
                    }
                    // Cleared so the show listener leaves the popup alone during an SMS login.
                    isWxLogin = false
                    // Status 0 shows the popup, 1 toasts success and finishes after 500 ms, 2
                    // shows msg or a default failure text, 3 cancellation, 4 authorization
                    // failure, 6 only dismisses; any other value, such as 5, matches no branch.
                    LoginUtils.smsLogin(phone, code) { status, msg ->
                        when(status) {
                            0 -> loading.show()
                            1 -> {
                                "登录成功~".toastLevel(1)
                                // activity?. makes the delayed finish do nothing if the fragment
                                // has detached within the 500 ms.
                                ThreadUtils.runOnUiThreadDelayed({ activity?.finish() }, 500)
                            }
                            2 -> {
                                loading.dismiss()
                                ToastUtils.showShort(msg ?: "登录失败~")
                            }
                            3 -> {
                                loading.dismiss()
                                ToastUtils.showShort("取消登录~")
                            }
                            4 -> {
                                loading.dismiss()
                                ToastUtils.showShort("授权失败~")
                            }
                            6 -> loading.dismiss()
                        }
                    }
                }
            }
            R.id.wechat -> {
                blockAgreement(mContext, viewBind.agree.isChecked) {
                    viewBind.agree.isChecked = true
                    // Set before doWxLogin starts so the show listener can close the popup when
                    // the user returns to this screen.
                    isWxLogin = true
                    LoginUtils.doWxLogin(wxApi) { status, msg ->
                        when(status) {
                            0 -> loading.show()
                            1 -> {
                                "登录成功~".toastLevel(1)
                                ThreadUtils.runOnUiThreadDelayed({ activity?.finish() }, 500)
                            }
                            2 -> {
                                loading.dismiss()
                                ToastUtils.showShort(msg ?: "登录失败~")
                            }
                            3 -> {
                                loading.dismiss()
                                ToastUtils.showShort("取消登录~")
                            }
                            4 -> {
                                loading.dismiss()
                                ToastUtils.showShort("授权失败~")
                            }
                            6 -> loading.dismiss()
                        }
                    }
                }
            }
            R.id.onekey -> {
                // Unlike the other two routes, this one is not gated by blockAgreement, and the
                // status mapping is the same as for SMS login.
                LoginUtils.doOneKey(requireActivity()) { status, msg ->
                    isWxLogin = false
                    when(status) {
                        0 -> loading.show()
                        1 -> {
                            "登录成功~".toastLevel(1)
                            ThreadUtils.runOnUiThreadDelayed({ activity?.finish() }, 500)
                        }
                        2 -> {
                            loading.dismiss()
                            ToastUtils.showShort(msg ?: "登录失败~")
                        }
                        3 -> {
                            loading.dismiss()
                            ToastUtils.showShort("取消登录~")
                        }
                        4 -> {
                            loading.dismiss()
                            ToastUtils.showShort("授权失败~")
                        }
                        6 -> loading.dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null if no code was ever sent successfully, so the safe call skips it.
        disposable?.dispose()
    }

    private fun createWxApi() = WSUtils.createWXApi(mContext)

    private fun createLoadingPopup() = mContext.load("登录中...")

}
