/*
 * Starts analytics with the key and channel from NetConfig. When requested, it also fetches the
 * OAID and stores it. Half a second later it registers the device and retries the analytics setup
 * if it has not happened yet.
 */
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
        val netConfig = NetConfig.instance
        // If NetConfig has no instance, analytics setup is skipped, but the OAID fetch still runs.
        netConfig?.let {
            initUm(
                context, it.umengKey().first, it.platformCode()
            )
        }
        if (loadOaid) UMConfigure.getOaid(context) { oaid ->
            NetConfig.instance?.setOaid(oaid ?: "")
            ThreadUtils.runOnUiThreadDelayed(
                {
                    WSClient.initDevice { ok ->
                        if (ok && !UMConfigure.isInit) {
                            // The retry passes false so it does not start another OAID fetch and
                            // retry cycle.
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
        // When StringUtils.isEmpty accepts the key, nothing is configured.
        if (!StringUtils.isEmpty(key)) {
            UMConfigure.setLogEnabled(AppUtils.isAppDebug())
            UMConfigure.init(
                context, key, channel, 1, null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }
}
