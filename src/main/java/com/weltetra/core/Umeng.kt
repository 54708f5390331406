package com.weltetra.core

import android.content.Context
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object Umeng {

    /**
     * 初始化友盟统计
     */
    fun initUm(context: Context, loadOaid: Boolean = true) {
        val netConfig = NetConfig.getInstance()
        // When there is no NetConfig instance, analytics setup is skipped, but the oaid lookup
        // still runs.
        netConfig?.let {
            initUm(
                context, it.umengKey().c() as String, it.platformCode()
            )
        }
        // Stores the oaid, using an empty string for null, before device registration is scheduled
        // with a delay of 500.
        if (loadOaid) UMConfigure.h(context) { oaid ->
            NetConfig.getInstance()?.setOaid(oaid ?: "")
            ThreadUtils.j(
                {
                    WSClient.initDevice { ok ->
                        if (ok && !UMConfigure.h) {
                            initUm(context, false)
                        }
                    }
                }, 500
            )
        }
    }

    fun initUm(
        context: Context, key: String, channel: String
    ) {
        // When StringUtils.c accepts the key, nothing is configured.
        if (!StringUtils.c(key)) {
            UMConfigure.s(AppUtils.l())
            UMConfigure.i(
                context, key, channel, 1, null
            )
            MobclickAgent.a(MobclickAgent.PageMode.AUTO)
        }
    }
}
