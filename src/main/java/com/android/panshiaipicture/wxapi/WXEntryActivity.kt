/*
 * Activity the WeChat SDK opens with its results. Each incoming intent goes to the IWXAPI, whether
 * it arrives at creation or is re-delivered to a running instance. The IWXAPI callbacks forward
 * sign-in codes to LoginUtils and then close the page.
 */
package com.android.panshiaipicture.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltetra.core.LoginUtils
import com.weltetra.core.WSUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页面: 授权结果交给 LoginUtils, 然后关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WSUtils.createWXApi(this)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent matches the one being handled.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // False means the SDK did not take the intent, so the page closes instead of waiting for a
        // callback.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            LoginUtils.onWxResp(resp.errCode, resp.code)
        }
        finish()
    }
}
