/*
 * Sets up shared services at process start in a fixed order: utilities and MMKV storage first,
 * then the network configuration that reads from MMKV, then list refresh defaults and WSClient
 * with its page routes. It links the core module's userData LiveData to the older UserInfoManager
 * store. When a user newly becomes VIP, it announces this over EventBus. The companion holds the
 * single instance and an IO coroutine scope that outlives any page, and exit and isAppReviewOrVip
 * serve pages that close everything or gate paid features.
 */
package com.android.panshiaipicture

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import com.android.panshiaipicture.NetWork.Bean.BuyVIPSuccessEvent
import com.android.panshiaipicture.NetWork.Bean.UserInfoBean
import com.android.panshiaipicture.NetWork.Date.UserInfoManager
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.Activity.ContactUsActivity
import com.android.panshiaipicture.ui.Activity.UpQuestionActivity
import com.android.panshiaipicture.ui.Activity.WebActivity
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.Rich
import com.weltetra.core.LoginUtils
import com.weltetra.core.Umeng
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.task.Task
import com.weltetra.core.task.TaskManager
import com.weltetra.core.userData
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus

class App : Application() {

    companion object {
        /**
         * Set first thing in onCreate; helpers such as FileUtils and NetworkUtils read it, so
         * reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /** 应用级协程作用域, 不随页面销毁 */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        MMKVUtils.init(this)
        // Assigned only after MMKVUtils.init because Config's values are read from MMKV.
        NetConfig.instance = Config
        // 下拉刷新头与加载更多尾 (列表页的 SmartRefreshLayout 都用它们)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // Each route string maps to an action taking a Context; "common/vip" is the same string
        // blockVip passes to WSClient.navigation for signed-in users who are not VIP.
        WSClient.init(Nav::fragment, Rich(), mapOf(
            "common/opinion" to { context: Context -> context.startActivity(Intent(context, ContactUsActivity::class.java)) },
            "common/report_title" to { context: Context -> context.startActivity(Intent(context, UpQuestionActivity::class.java)) },
            "common/collect" to ::openCollectList,
            "common/vip" to { context: Context -> context.startActivity(Intent(context, ApplyVipActivity::class.java)) }
        ))
        // observeForever needs no lifecycle owner, which fits the Application; every change of the
        // signed-in user, including sign-out to null, runs keepUserInfo.
        userData.observeForever(::keepUserInfo)
        // 隐私政策同意前不执行的任务
        TaskManager.newInstance().app(this)
            .addPerTask(UmengTask())
            .start()
    }

    /** 个人信息收集清单 */
    private fun openCollectList(context: Context) {
        WSUtils.getAppUrl(cacheKey = "collect_url", type = 5) { url ->
            context.startActivity(Intent(context, WebActivity::class.java)
                .putExtra(WebActivity.UrlWeb, url)
                .putExtra(WebActivity.TitleWeb, "个人信息收集清单"))
        }
    }

    /** 旧页面读取的用户信息 (UserInfoManager) 跟随登录用户; 成为会员时通知旧页面 (BuyVIPSuccessEvent) */
    private fun keepUserInfo(user: LoginUtils.UserInfo?) {
        val manager = UserInfoManager.getInstance()
        // Sign-out (null) clears the stored record and returns; no event is posted.
        if (user == null) return manager.deleteUserInfo()
        // Read before saving so the event fires only on a change: stored non-VIP with incoming VIP
        // posts it, VIP to VIP does not, and a missing record counts as non-VIP.
        val wasVip = manager.GetUserInfo()?.isVip == true
        manager.SaveUserInfo(UserInfoBean().apply {
            userAppId = user.userId
            userImage = user.headimgurl
            userName = user.nickname
            isVip = user.customerVipStatus
        })
        // Sticky, so pages that register with EventBus afterwards still receive the latest one.
        if (user.customerVipStatus && !wasVip) EventBus.getDefault().postSticky(BuyVIPSuccessEvent())
    }

    /**
     * 关闭所有页面, force 时结束进程
     */
    fun exit(force: Boolean) {
        // Finishes every activity; without force the process keeps running, along with the
        // Application and its scope.
        ActivityUtils.finishAllActivities()
        if (force) {
            Process.killProcess(Process.myPid())
        }
    }

    /** 提审状态或会员 */
    fun isAppReviewOrVip(): Boolean {
        return WSClient.appReviewStatus == true || userData.value?.customerVipStatus == true
    }

    private class UmengTask : Task() {
        override fun doTask(app: Application) {
            Umeng.initUm(app)
            isDone = true
        }
    }
}
