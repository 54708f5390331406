/*
 * Robolectric tests for the app's other screens: the AI-mark switch in settings, agreement and web
 * pages, the feedback and report forms, the splash screen, and the picture and effect generation
 * screens. Screens are either built directly with Robolectric.buildActivity and the extras they
 * read, or reached from the mine tab of a signed-in user. Pages that open only after a backend
 * answer are collected through opened(), which waits for the start and then builds the activity.
 * Library stores are cleared before and after each test. The picture tests share the
 * AIPirtureDataManager singleton, and its polling timer is stopped when each of them ends.
 */
package com.android.panshiaipicture

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.panshiaipicture.NetWork.Bean.BuyVIPSuccessEvent
import com.android.panshiaipicture.NetWork.Bean.ImagDataBean
import com.android.panshiaipicture.NetWork.Date.AIPirtureDataManager
import com.android.panshiaipicture.NetWork.Date.UserInfoManager
import com.android.panshiaipicture.ui.Activity.AIPictureDetailActivity
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.Activity.EffectActivity
import com.android.panshiaipicture.ui.Activity.PictureActivity
import com.android.panshiaipicture.Utils.SharedPreferencesUtil
import com.weltetra.core.WSClient
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.android.panshiaipicture.ui.Activity.AboutMeActivity
import com.android.panshiaipicture.ui.Activity.ContactUsActivity
import com.android.panshiaipicture.ui.Activity.Splash2Activity
import com.android.panshiaipicture.ui.Activity.UpQuestionActivity
import com.android.panshiaipicture.ui.Activity.WebActivity
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.android.panshiaipicture.ui.fragment.PreferenceFrag
import com.weltetra.core.AIGC
import com.weltetra.core.Bus
import com.weltetra.core.ui.AgentwebAct
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.MMKVUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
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
import standin.backend.Reply

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest : AppTest() {

    /** The mine tab of a signed-in user. */
    private fun mine(): MineFragment {
        // Needs a signed-in user because several mine-tab entries depend on the user's state.
        val main = launchMain()
        signIn()
        // Posts the bus event this helper relies on to switch main to its mine tab; single() below
        // fails if that tab's fragment is not there.
        Bus.post(1, 3)
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun click(activity: Activity, id: Int) {
        // Clicks by view id and then idles, so dialogs and toasts posted by the click are already
        // present.
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Flattens a view tree depth-first with the parent ahead of its children; views that are not
     * ViewGroups add only themselves.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /** The text of the last toast, plain or with its own view. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { v -> views(v).filterIsInstance<TextView>().single().text.toString() }
        ?: ShadowToast.getTextOfLatestToast()

    /**
     * Finds the single WebView anywhere in the page's window.
     */
    private fun web(page: AgentwebAct) = views(page.window.decorView).filterIsInstance<WebView>().single()

    /** The page the app opens once its answer from the backend comes. */
    private fun <T : Activity> opened(): T {
        // Peeks so the activity stays queued, then nextActivity starts it.
        waitFor("the page") { shadowOf(app).peekNextStartedActivity() != null }
        return nextActivity()
    }

    /**
     * The address the test server serves for an agreement type number, for example
     * tempweb/view/panshiaipicture/1.
     */
    private fun page(type: Int) = server.url() + "tempweb/view/panshiaipicture/$type"

    private fun title(page: AgentwebAct) = page.findViewById<WActionBar>(com.weltetra.core.R.id.actionBar).titleTv!!.text.toString()

    @Before
    @After
    fun freshStores() {
        // The libraries keep their stores in static fields across tests: each test starts and leaves a first start.
        SPUtils.getInstance().clear()
        MMKVUtils.clear()
        // commit() writes synchronously, so the clear is done before the next test reads the
        // preferences.
        SharedPreferencesUtil.getPreferences().edit().clear().commit()
        // Sticky events survive across tests in the default bus, and the VIP test checks for one.
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun aiMarkSwitchAsksBeforeClearingTheMarkAndTheChoiceLasts() {
        // With the mark on, the switch starts unchecked: checked means no mark.
        AIGC.hasAiMark = true
        mine().viewBind.mineTop.setting.performClick()
        var container = nextActivity<ContainerActivity>()
        val switch = container.findViewById<SwitchCompat>(R.id.ai_switch)
        assertTrue(container.supportFragmentManager.fragments.single() is PreferenceFrag)
        assertFalse(switch.isChecked)

        switch.performClick()
        idle()
        // Cancelling the dialog leaves both the switch and the mark as they were.
        click(container, R.id.cancel)
        assertFalse(switch.isChecked)
        assertTrue(AIGC.hasAiMark)

        switch.performClick()
        idle()
        // Switching on changes nothing until the dialog is confirmed.
        assertTrue(AIGC.hasAiMark)
        click(container, R.id.confirm)
        // Confirming checks the switch and clears the mark.
        assertTrue(switch.isChecked)
        assertFalse(AIGC.hasAiMark)

        // A new settings page (as after a restart) shows the stored choice; switching off restores the mark.
        container = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.CODE, 4)).setup().get()
        val again = container.findViewById<SwitchCompat>(R.id.ai_switch)
        assertTrue(again.isChecked)
        // Switching off restores the mark at once, without a dialog.
        again.performClick()
        assertTrue(AIGC.hasAiMark)
    }

    @Test
    fun agreementsOpenTheUrlTheBackendGives() {
        val mine = mine()
        // The user agreement is type 1 and the privacy agreement type 2, both loaded from the
        // backend-given address.
        mine.viewBind.mineTop.agreementsLL.performClick()
        var agreement = opened<AgentwebAct>()
        assertEquals("用户协议", title(agreement))
        assertEquals(page(1), shadowOf(web(agreement)).lastLoadedUrl)

        mine.viewBind.mineTop.privacyLL.performClick()
        agreement = opened()
        assertEquals("隐私协议", title(agreement))
        assertEquals(page(2), shadowOf(web(agreement)).lastLoadedUrl)
    }

    @Test
    fun aRefusedUrlFallsBackToTheCachedOneThenToTheCodesOwn() {
        launchMain()
        val cached = server.url() + "tempweb/view/cached/6"
        // The backend first answers the service request with a cached address.
        server.route("app/service") { Reply.ok(JsonObject().apply { addProperty("url", cached) }) }
        val open = {
            com.weltetra.core.WSUtils.toWeb(6)
                shadowOf(web(opened<AgentwebAct>())).lastLoadedUrl
        }
        assertEquals(cached, open())
        // After the backend fails with 500, the address kept under sdk_url is still used.
        server.route("app/service") { Reply.fail(500, "busy") }
        assertEquals(cached, open())
        // With no stored address left, the page falls back to code 6's own address.
        MMKVUtils.remove("sdk_url")
        assertEquals(page(6), open())
    }

    @Test
    fun aboutPageOpensTheSdkListAndTheCollectList() {
        mine().viewBind.mineTop.AboutMeRl.performClick()
        val about = nextActivity<AboutMeActivity>()
        // The SDK list opens as an agent web page with page 6.
        click(about, R.id.sdk)
        val sdk = opened<AgentwebAct>()
        assertEquals("第三方SDK收集个人信息列表", title(sdk))
        assertEquals(page(6), shadowOf(web(sdk)).lastLoadedUrl)

        // The collection list opens in WebActivity with page 5.
        click(about, R.id.info)
        val collect = opened<WebActivity>()
        assertEquals("个人信息收集清单", collect.findViewById<TextView>(R.id.pageTitleTV).text.toString())
        assertEquals(page(5), shadowOf(collect.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** Submits the form with [content] and [contact]; returns the toast it shows. */
    private fun submit(form: Activity, content: String, contact: String): String? {
        // Both fields are set as TextViews so the test need not know their exact editable type.
        form.findViewById<TextView>(R.id.contentEt).text = content
        form.findViewById<TextView>(R.id.mobileTxt).text = contact
        click(form, R.id.submitRl)
        return toast()
    }

    @Test
    fun feedbackAndReportRefuseEmptyFields() {
        val mine = mine()
        mine.viewBind.mineTop.ContactUsRl.performClick()
        val feedback = nextActivity<ContactUsActivity>()
        // An empty content is refused first, even when a contact is given.
        assertEquals("请输入反馈内容", submit(feedback, "", "13800000001"))
        assertEquals("请输入联系方式", submit(feedback, "画面太暗", ""))
        // The counter shows the content length over a limit of 400; 画面太暗 has 4 characters, hence
        // 4/400.
        assertEquals("4/400", feedback.findViewById<TextView>(R.id.numberTv).text.toString())
        // With both fields filled, the toast shown is the contact number.
        assertEquals("13800000001", submit(feedback, "画面太暗", "13800000001"))

        mine.viewBind.mineTop.juBaoRl.performClick()
        val report = nextActivity<UpQuestionActivity>()
        assertEquals("请输入举报内容", submit(report, "", "13800000001"))
        assertEquals("请输入联系方式", submit(report, "侵权", ""))
        // 侵权 has 2 characters, hence 2/400.
        assertEquals("2/400", report.findViewById<TextView>(R.id.numberTv).text.toString())
    }

    @Test
    fun webPageShowsItsExtrasAndBackStepsThroughHistory() {
        val first = page(1)
        val screen = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java)
            .putExtra(WebActivity.UrlWeb, first).putExtra(WebActivity.TitleWeb, "用户协议")).setup().get()
        assertEquals("用户协议", screen.findViewById<TextView>(R.id.pageTitleTV).text.toString())
        val webView = screen.findViewById<WebView>(R.id.webview)
        assertEquals(first, shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).pushEntryToHistory(first)
        // With two history entries, exactly one step back is possible.
        shadowOf(webView).pushEntryToHistory(page(2))

        click(screen, R.id.backRl)
        assertFalse(screen.isFinishing)
        // The first back steps the WebView back and keeps the page open.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        click(screen, R.id.backRl)
        // With no history left, back closes the page.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun secondSplashShowsItsLayout() {
        val splash = Robolectric.buildActivity(Splash2Activity::class.java).setup().get()
        assertTrue(splash.findViewById<View>(R.id.fl_content).isShown)
    }

    /** A picture of one colour in the app's cache, as a file uri; an empty file when [rgb] is null. */
    private fun photo(rgb: Int?): Uri {
        // A nanoTime name gives each call its own file, so pictures never overwrite each other.
        val file = File(app.cacheDir, "photo${System.nanoTime()}.png")
        file.outputStream().use { out ->
            rgb?.let { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(it) }.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        return Uri.fromFile(file)
    }

    /**
     * Starts the picture screen for template 12 with two server-hosted presets, p1 and p2, of
     * which p2 is the default.
     */
    private fun picture(photo: Uri) = Robolectric.buildActivity(PictureActivity::class.java, Intent(app, PictureActivity::class.java)
        .putExtra("TEMPLATEIDKEY", "12").putExtra("imageurikey", photo.toString())
        .putExtra("WORKFLOWMODELPARAMSKEY", """{"defaultPresetId":"p2","fields":["image"],"presetInfo":[""" +
            """{"presetId":"p1","presetUrl":"${server.url()}p1.png"},{"presetId":"p2","presetUrl":"${server.url()}p2.png"}]}""")
    ).setup().get()

    /**
     * Joins the texts of every TextView in the latest popup, separated by |.
     */
    private fun popupText() = views(shadowOf(app).latestPopupWindow.contentView)
        .filterIsInstance<TextView>().joinToString("|") { it.text }

    @Test
    fun pictureScreenUploadsWithTheChosenPresetAndShowsThePolledResult() {
        launchMain()
        signIn()
        server.state.users.values.single().vip = true
        WSClient.updateUserInfo({}) {}
        waitFor("the VIP user") { UserInfoManager.getInstance().GetUserInfo()?.isVip == true }
        // Once the user shows as VIP, a sticky purchase-success event is on the bus.
        assertTrue(EventBus.getDefault().getStickyEvent(BuyVIPSuccessEvent::class.java) != null)
        // A settle time of 0 makes every task finish on the first poll.
        server.state.settleMillis = 0

        val photo = photo(Color.rgb(200, 40, 10))
        val screen = picture(photo)
        val presets = screen.findViewById<RecyclerView>(R.id.RecyclerView)
        assertEquals(2, presets.adapter!!.itemCount)
        // Only the chosen preset, at first the default one, is marked.
        val marked = { (0..1).map { presets.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selectView).isShown } }
        // Only the default preset p2 is marked at first.
        assertEquals(listOf(false, true), marked())
        presets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idles 50 ms of clock so the selection change reaches the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf(true, false), marked())
        click(screen, R.id.saveRl)
        waitFor("the polled result") { screen.findViewById<View>(R.id.aiShowTips).isShown }
        // Stops the singleton's polling so it does not run into later tests.
        AIPirtureDataManager.getInstance().stopTimer()

        // The task is named after the chosen preset, p1.
        assertEquals("预设p1", server.state.tasks.values.single().name)
        val stored = AIPirtureDataManager.getInstance().GetAllImagUrl().first()
        // The stored result is the upload inverted: 255-200=55, 255-40=215, 255-10=245.
        assertEquals(Color.rgb(55, 215, 245), BitmapFactory.decodeFile(stored.newImagAdress).getPixel(0, 0))
        // Once the result is shown, the same button saves it to the album.
        click(screen, R.id.saveRl)
        assertEquals("已保存到系统相册", toast())

        val detail = Robolectric.buildActivity(AIPictureDetailActivity::class.java, Intent(app, AIPictureDetailActivity::class.java)
            .putExtra("TaskIdlKey", stored.taskId).putExtra("NewImagUrlKey", stored.newImagAdress)
            .putExtra("OldImagUrlKey", photo.path)).setup().get()
        // Reset so toast() reads the detail page's toast and not the one from before.
        ShadowToast.reset()
        click(detail, R.id.saveRl)
        assertEquals("已保存到系统相册", toast())
    }

    @Test
    fun aNonVipUploadClosesAndItsResultIsStoredForTheWorks() {
        launchMain()
        signIn()
        server.state.settleMillis = 0
        val screen = picture(photo(Color.BLUE))
        click(screen, R.id.saveRl)
        // The waiting text appears once the upload is accepted.
        waitFor("the upload") { views(screen.window.decorView).any { (it as? TextView)?.text == "照片生成中预计1分钟左右" } }
        waitFor("the stored result") { AIPirtureDataManager.getInstance().GetAllImagUrl().isNotEmpty() }
        // The stored result carries the backend's task id.
        assertEquals(server.state.tasks.keys.single(), AIPirtureDataManager.getInstance().GetAllImagUrl().single().taskId)
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AIPirtureDataManager.getInstance().stopTimer()
        // The screen stays open after the upload and closes within 6 seconds of clock.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedTaskShowsItsFailureAndTheTaskQueuedBehindItIsStillPolled() {
        launchMain()
        signIn()
        server.state.settleMillis = 0
        // The file holds text rather than a picture, so the backend task fails.
        val screen = picture(Uri.fromFile(File(app.cacheDir, "note.png").apply { writeText("no picture") }))
        click(screen, R.id.saveRl)
        waitFor("the failure") { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertTrue(popupText().contains("任务失败taskId:" + server.state.tasks.keys.single()))

        // Adds a task directly at the backend under an empty user id and queues its id behind the
        // failed one.
        val next = server.state.addTask("", "legacy", "预设p2", false, File(photo(Color.BLUE).path!!).readBytes(), "next.png")
        AIPirtureDataManager.getInstance().enqueue(next.id)
        waitFor("the next result") {
            // Each poll advances the clock 5 seconds so the timer fires again; the wait ends once
            // the next task's result is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            AIPirtureDataManager.getInstance().GetAllImagUrl().any { it.taskId == next.id }
        }
        AIPirtureDataManager.getInstance().stopTimer()
    }

    @Test
    fun aRefusedUploadShowsTheFailurePopupWhoseButtonCloses() {
        launchMain()
        // An empty file is refused before any task is created; this test signs no user in.
        val screen = picture(photo(null))
        click(screen, R.id.saveRl)
        waitFor("the refusal") { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertTrue(popupText().contains("图片制作失败,请更换图片，重新制作(请上传图片)"))
        // The popup's ok button closes the screen.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ok).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun effectScreenTakesAnAlbumPictureThenSendsANonVipToTheVipPage() {
        launchMain()
        // The effect's title, template id and main picture come from the bean passed as an extra.
        val bean = ImagDataBean().apply { title = "黏土特效"; templateId = "3"; imgMainUrl = server.url() + "p3.png" }
        val screen = Robolectric.buildActivity(EffectActivity::class.java, Intent(app, EffectActivity::class.java)
            .putExtra("EFFECTINDEXKEY", bean)).setup().get()
        assertEquals("黏土特效", screen.findViewById<TextView>(R.id.titleTv).text.toString())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(screen, R.id.saveRl)
        // The save button first offers a choice popup, and its album entry starts an ACTION_PICK
        // request for a result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.album).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick request with a red picture as the result data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo(Color.RED)))
        idle()
        // With a picture chosen, the button reads 立即生成.
        assertEquals("立即生成", screen.findViewById<TextView>(R.id.saveTv).text.toString())
        waitFor("the picked picture") { screen.findViewById<ImageView>(R.id.userImage).drawable != null }

        click(screen, R.id.saveRl)
        // A non-VIP user who taps generate is sent to the VIP application page.
        assertEquals(ApplyVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
