/*
 * Robolectric tests of the sign-in paths the mine page opens, run against BackendServer. They
 * cover SMS login with its input checks, a wrong code, WeChat both absent and installed, the
 * carrier one-key page, logout, account log-off and review mode. Each test reaches the login page
 * as a user would: launch through the splash, switch to the mine tab with Bus, and tap the header.
 * Replies arrive on other threads, so the tests wait on toasts or server state.
 * WSClient.appReviewStatus is static, so it is cleared around every test.
 */
package com.android.panshiaipicture

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.android.panshiaipicture.ui.Activity.LogOffActivity
import com.android.panshiaipicture.ui.Activity.MainActivity
import com.android.panshiaipicture.ui.fragment.LoginFrag
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.android.panshiaipicture.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weltetra.core.Bus
import com.weltetra.core.WSClient
import com.weltetra.core.phoneName
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.network.MMKVUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rich.AuthManager
import rich.AuthPageActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    private val phone = "13800000001"

    /** The review state outlives a test in WSClient. */
    @Before
    @After
    fun noReview() {
        WSClient.appReviewStatus = null
    }

    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The text of the last toast, plain or with the app's own toast view. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** The app's device registration (run once the privacy is agreed), which hands out the SDK ids. */
    private fun registerDevice() {
        var done = false
        // initDevice reports a Boolean, and waitFor ends only on true, so a failed registration
        // keeps polling until the timeout.
        WSClient.initDevice { done = it }
        waitFor("the device set-up") { done }
    }

    private fun mine(main: MainActivity): MineFragment {
        // This event switches the main screen to the tab at index 3, the mine tab, as AppFlowTest
        // asserts.
        Bus.post(1, 3)
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** Taps the mine header: the app opens its login page in the route container. */
    private fun openLogin(mine: MineFragment): LoginFrag {
        mine.viewBind.mineTop.headRl.performClick()
        // The tap starts ContainerActivity, which hosts LoginFrag as its only fragment.
        val page = nextActivity<ContainerActivity>()
        return page.supportFragmentManager.fragments.single() as LoginFrag
    }

    /** Confirms the agreement alert blockAgreement shows on the page. */
    private fun agree(page: Activity) {
        idle()
        // The button is looked up from the window's decor view. The idle before the click lets the
        // alert appear, and the idle after it runs what the click posts.
        page.window.decorView.findViewById<View>(R.id.confirm).performClick()
        idle()
    }

    @Test
    fun smsLoginFromTheLoginPageFillsTheMineHeader() {
        // With WeChat login turned off on the server, the page hides the wechat button once the
        // login types arrive, while one-key stays visible.
        server.state.wechatLogin = false
        val mine = mine(launchMain())
        val login = openLogin(mine)
        val v = login.viewBind
        waitFor("the login types") { v.wechat.visibility == View.GONE }
        assertEquals(View.VISIBLE, v.onekey.visibility)

        // An empty phone number is refused with a toast and leaves send enabled. With a number,
        // send is disabled until the code arrives and the button shows its resend text.
        v.send.performClick()
        assertEquals("请输入手机号~", toast())
        assertTrue(v.send.isEnabled)
        v.phone.setText(phone)
        v.send.performClick()
        assertFalse(v.send.isEnabled)
        waitFor("the code") { server.state.codes[phone] != null && v.send.text.startsWith("重新获取") }

        // Submitting before agreeing brings up the agreement alert. Confirming ticks agree, and
        // the still-empty code is then refused.
        v.submit.performClick()
        agree(login.requireActivity())
        assertTrue(v.agree.isChecked)
        assertEquals("请输入验证码~", toast())

        // The code the server stored for this phone is the correct one.
        v.code.setText(server.state.codes[phone])
        v.submit.performClick()
        waitFor("the login") { toast() == "登录成功~" }
        // Half a second of looper time lets the page's delayed finish run.
        later(500)
        assertTrue(login.requireActivity().isFinishing)
        idle()
        val top = mine.viewBind.mineTop
        // The header masks the middle four digits, so 13800000001 shows as 138****0001.
        assertEquals("138****0001", top.login.text.toString())
        assertEquals("剩余次数:20", top.point.text.toString())
        assertEquals(View.VISIBLE, top.loginout.visibility)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val login = openLogin(mine(launchMain()))
        val v = login.viewBind
        v.agree.isChecked = true
        v.phone.setText(phone)
        v.send.performClick()
        waitFor("the code") { server.state.codes[phone] != null }
        // The prefixed x makes the code wrong, and the server's refusal message becomes the toast.
        v.code.setText("x" + server.state.codes[phone])
        v.submit.performClick()
        waitFor("the refusal") { toast() == "验证码错误" }
        later(500)
        // After the refusal, nobody is signed in and the login page stays open.
        assertFalse(Config.isLogin() || login.requireActivity().isFinishing)
    }

    @Test
    fun withoutWeChatTheLoginShowsTheInstallHint() {
        val login = openLogin(mine(launchMain()))
        // No WeChat package is installed in this test, so after the agreement the page shows its
        // install hint instead of starting WeChat.
        login.viewBind.wechat.performClick()
        agree(login.requireActivity())
        assertEquals("未检测到微信应用，请安装微信后再试~", toast())
        assertFalse(Config.isLogin())
    }

    /** Installs WeChat, signed with the certificate the SDK's check holds. */
    private fun installWeChat() {
        val sdk = javaClass.classLoader!!.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!
        // The certificate is the first long hex run in the SDK's own class file, so the installed
        // package passes the signature check that class performs.
        val cert = Regex("3082[0-9a-f]{1000,}").find(sdk.readBytes().toString(Charsets.ISO_8859_1))!!.value
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
        })
    }

    @Test
    fun theWeChatCallbackLogsIn() {
        // The registration hands out this WeChat app id, which the SDK needs before it can start
        // WeChat.
        server.state.wxAppId = "wx-test"
        installWeChat()
        val mine = mine(launchMain())
        registerDevice()
        val login = openLogin(mine)
        login.viewBind.agree.isChecked = true
        login.viewBind.wechat.performClick()
        // The click starts an activity in the com.tencent.mm package, which is the auth request to
        // WeChat.
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component?.packageName)

        // WeChat answers the app's callback activity with an auth code.
        val resp = SendAuth.Resp().apply { code = "wx-code-1"; state = "login" }
        // MMessageActV2.send starts the app's WXEntryActivity the way WeChat would, with the
        // response in the bundle; Robolectric only records that Intent.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // The token extra is put on the recorded Intent before the entry activity is built from
        // it; the activity then hands the response on and finishes.
        val reply = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, reply).setup().get().isFinishing)
        waitFor("the login") { toast() == "登录成功~" }
        later(500)
        assertTrue(login.requireActivity().isFinishing)
        assertEquals("微信用户", mine.viewBind.mineTop.login.text.toString())
    }

    @Test
    fun oneKeyLoginRunsThroughTheCarrierPage() {
        server.state.oneKeyAppId = "ok-test"
        val mine = mine(launchMain())
        registerDevice()
        val login = openLogin(mine)
        login.viewBind.onekey.performClick()
        // The carrier page starts only after an asynchronous step, so the test waits until an
        // Intent is recorded, peeking without consuming it.
        waitFor("the carrier page") { shadowOf(app).peekNextStartedActivity() != null }
        val page = nextActivity<AuthPageActivity>()
        // The privacy link is built on the server's base URL.
        assertEquals(server.url() + "tempweb/view/panshiaipicture/2", AuthManager.getInstance().uiConfig.privacyUrl)
        // The masked number is the first text view in the page that contains ****.
        val numberView = page.window.decorView.views().filterIsInstance<TextView>().first { it.text.contains("****") }
        val number = numberView.text.toString()
        val behind = page.findViewById<View>(R.id.action).parent as View // the app's page, dark behind the number
        // A luminance below 0.1 means a near-black background, and that view has the same height
        // as the number's row.
        assertTrue(Color.luminance((behind.background as ColorDrawable).color) < 0.1f && behind.height == (numberView.parent as View).height)
        page.window.decorView.views().first { it is Button }.performClick()
        waitFor("the login") { toast() == "登录成功~" }
        assertTrue(page.isFinishing)
        later(500)
        assertTrue(login.requireActivity().isFinishing)
        assertEquals(number, mine.viewBind.mineTop.login.text.toString())
        // The number shown equals the new user's stored mobile masked by phoneName(true), so the
        // carrier login created that user.
        assertEquals(number, server.state.users.values.single().mobile.phoneName(true))
    }

    @Test
    fun logoutReturnsTheHeaderToTheLoginPrompt() {
        // The second sign-in, after the server marks the user VIP, refreshes the local user as
        // VIP, so the logout below has a VIP state to clear.
        signIn(phone)
        server.state.users.values.single().vip = true
        signIn(phone) // again, now as a VIP
        val mine = mine(launchMain())
        val top = mine.viewBind.mineTop
        assertEquals("138****0001", top.login.text.toString())
        top.loginout.performClick()
        idle()
        // After logout, neither the login check nor the review-or-VIP check holds.
        assertFalse(Config.isLogin() || App.instance.isAppReviewOrVip())
        assertEquals("点击登录/注册", top.login.text.toString())
        assertEquals(View.GONE, top.loginout.visibility)
    }

    @Test
    fun logOffConfirmLogsOutAndCloses() {
        signIn(phone)
        mine(launchMain()).viewBind.mineTop.logOffRl.performClick()
        val page = nextActivity<LogOffActivity>()
        page.findViewById<View>(R.id.accountCloseRl).performClick()
        // The confirmation is a PopupWindow. Tapping its ok logs out and finishes the page at
        // once, with no looper idle needed.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ok).performClick()
        assertFalse(Config.isLogin())
        assertTrue(page.isFinishing)
    }

    @Test
    fun reviewModeShowsTheLocalFreeCountAndRefreshRereadsTheUser() {
        // Review mode on the server plus a local scoreReviewStatus of 7 make the header show the
        // local free count and hide the settings entry.
        server.state.appReviewStatus = true
        registerDevice()
        signIn(phone)
        MMKVUtils.put("scoreReviewStatus", 7)
        val mine = mine(launchMain())
        val top = mine.viewBind.mineTop
        waitFor("the score config") { WSClient.scoreConfig()?.auditMode == true }
        assertEquals("免费剩余次数:7", top.point.text.toString())
        assertEquals(View.GONE, top.setting.visibility)

        // The user's new VIP flag and score of 30 show in the header only after a pull-to-refresh
        // rereads the user.
        server.state.users.values.single().apply { vip = true; score = 30 }
        // A works-list load that lands during the pull finishes it early: the user pulls again.
        waitFor("the refresh") { mine.viewBind.smart.autoRefresh(); later(100); top.vipState.text == "VIP会员" }
        assertEquals("剩余次数：30", top.point.text.toString())
    }

    /**
     * Lazily walks a view and all its descendants, depth first, parent before children.
     */
    private fun View.views(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())
}
