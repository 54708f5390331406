/*
 * Provides a one-key login on top of the RichAuth SDK as an OnKeyLogin subclass. A login request
 * runs through showOneKeyLogin, then preLogin, then onKeyInit. Each step reuses its finished
 * result through the shared flags isInit and isPreLogin, so the SDK is set up and preloaded at
 * most once per success. The caller hears the outcome through result codes: 1 with two token
 * strings, -1 when the token fails, -2 from the builder's L0 callback, and -3 when setup or
 * preload fails.
 */
package com.android.panshiaipicture.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.PageOnekeyBinding
import com.weltetra.core.OnKeyLogin
import com.weltetra.core.WSUtils
import com.weltetra.core.blockAgreement
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rich.oauth.callback.InitCallback
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants

class Rich : OnKeyLogin() {
    /**
     * Applies fixed styling and the user and privacy agreement links to the builder it receives,
     * and returns that same chain, so it must run before build(). The lambda passed last opens
     * blockAgreement on the current top activity and reports true to the SDK callback once it
     * finishes. If that callback is null, nothing is reported.
     */
    private fun initBuild(userUrl: String, privacy: String, build: UIConfigBuild.Builder): UIConfigBuild.Builder {
        return build.F0(R.drawable.shape_onekey_btn)
            .H0(Color.WHITE)
            .K0(35, true)
            .J0(500)
            .I0(Color.WHITE)
            .D0(60)
            .E0(580)
            .G0(50)
            .A0(1)
            .B0(true)
            .C0(true)
            .P0(AuthConstants.c)
            .N0("用户协议", userUrl)
            .O0("隐私政策", privacy)
            .M0("阅读并同意\$\$运营商条款\$\$用户协议和隐私政策")
            .Q0 {
                    context, callBack -> blockAgreement(ActivityUtils.getTopActivity(), false) { callBack?.a(true) }
            }
    }


    /**
     * Delivers the preload result once and then clears the listener, so a later result cannot
     * reach a caller that has already been answered.
     */
    private fun preLoginBack(isSuccess:Boolean){
        preSuccessListener ?.invoke(isSuccess)
        preSuccessListener = null
    }

    override fun onKeyInit(callBack: (Boolean) -> Unit) {
        // Answers at once after a successful init. A failed init leaves isInit false, so the next
        // call tries the SDK again.
        if(isInit)
        {
            callBack.invoke(true)
            return
        }

        RichAuth.m().n(Utils.getApp(), NetConfig.instance?.oneKeyAppId(), object : InitCallback{
            override fun onInitFailure(errorMsg: String?) {
                Logs.w("Rich","init ${NetConfig.instance?.oneKeyAppId()} err:$errorMsg")
                isInit = false
                callBack.invoke(false)
            }

            override fun onInitSuccess() {
                Logs.i("Rich","init succ")
                isInit = true
                callBack.invoke(true)
            }

        })

    }

    /**
     * Stores the listener before anything else, because every branch below reports through
     * preLoginBack. A second call during a preload replaces the listener, so only the newest
     * caller gets the pending result.
     */
    override fun preLogin(activity: Activity,successListener:(Boolean) -> Unit){
        preSuccessListener = successListener
        onKeyInit {
            if(it){

                if(isPreLogin){
                    preLoginBack(true)
                } else {
                    // Returns without a callback while a preload is running; that preload's result
                    // will answer the stored listener. Both result paths reset isLoadPre so that a
                    // later call can preload again.
                    if(isLoadPre) return@onKeyInit
                    isLoadPre = true

                    RichAuth.m().p(activity,object : PreLoginCallback{
                        override fun onPreLoginFailure(p0: String?) {
                            isPreLogin = false
                            isLoadPre = false
                            Logs.w("Rich","一键登录预加载err:$p0")
                            preLoginBack(false)
                        }

                        override fun onPreLoginSuccess() {
                            isPreLogin = true
                            isLoadPre = false
                            Logs.i("Rich","一键登录预加载成功")
                            preLoginBack(true)
                        }

                    })
                }
            } else {
                preLoginBack(false)
            }
        }
    }


    override fun showOneKeyLogin(
        activity: Activity,
        actionListener: (Int, String?, String?) -> Unit
    ) {
        preLogin(activity) { isSuccess ->
            if(isSuccess){
                // Builds the login screen only after init and preload succeed. It wraps the
                // inflated page in a full-size ConstraintLayout.
                val build = UIConfigBuild.Builder()

                val contentLayout = ConstraintLayout(activity)
                contentLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                contentLayout.addView(getContentView(activity),ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                build.z0(contentLayout)
                build.L0{
                    // Reports -2 and clears isLoading so that a later login can start.
                    actionListener.invoke(-2, null, null)
                    isLoading = false
                }

                // Fetches URL types 1 and 2 in sequence and opens the SDK page only once both are
                // known. A null URL becomes an empty string.
                WSUtils.getAppUrlType(1) { userUrl ->
                    WSUtils.getAppUrlType(2) { privacyUrl ->
                        RichAuth.m().o(activity,initBuild(userUrl?:"",privacyUrl?:"",build).build(),object : TokenCallback{
                            override fun onTokenFailureResult(p0: String?) {
                                Logs.i("Rich","Failure:$p0")
                                actionListener.invoke(-1, null, null)
                            }

                            override fun onTokenSuccessResult(
                                p0: String?,
                                p1: String?
                            ) {
                                Logs.i("Rich","succe")
                                actionListener.invoke(1, p0, p1)
                                RichAuth.m().l()
                            }

                        })
                    }
                }
            } else {
                // Reached when init or preload reported false, so the SDK page is never opened.
                actionListener.invoke(-3, null, null)
            }
        }
    }


    /**
     * Inflates the page layout and wires the first child of the action bar's left area to the same
     * SDK call made after a successful token.
     */
    private fun getContentView(context: Context) : View {
        val binding = PageOnekeyBinding.inflate(LayoutInflater.from(context))
        binding.action.getContentVp( WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener{ RichAuth.m().l() }
        return binding.root
    }
}
