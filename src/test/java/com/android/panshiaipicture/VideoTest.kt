/*
 * Exercises the image-to-video features end to end: the templates tab with its tag pages, paging
 * and preview popup; the video page form with its two-picture upload; the task it creates; and the
 * history entry and result page that follow. Each test drives real views through AppTest's
 * launchMain, signIn, nextActivity, waitFor and idle, then checks what reached the BackendServer
 * through server.state. freshStatics runs before every test so that library statics do not carry
 * state between tests. until is used wherever the app posts delayed work, because it moves the
 * looper's clock forward while it polls.
 */
package com.android.panshiaipicture

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.android.panshiaipicture.model.Effect
import com.android.panshiaipicture.model.History
import com.android.panshiaipicture.model.TaskUtils
import com.android.panshiaipicture.ui.VideoResultFrag
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.android.panshiaipicture.ui.fragment.TempFrag
import com.android.panshiaipicture.ui.fragment.VideoFrag
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.android.panshiaipicture.ui.Activity.MainActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weltetra.core.WSClient
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.core.ui.RecyclerAdapter
import com.weltetra.core.widget.MenuLayout
import com.weltetra.network.MMKVUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.Reply
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoTest : AppTest() {
    /**
     * Libraries' statics outlive a test: blankj's SPUtils keeps the first test's storage (and with it the
     * privacy answer), the selector's double-tap guard the last test's clock.
     */
    @Before
    fun freshStatics() {
        // Clearing every stored key makes each test start with no saved answers.
        SPUtils.getInstance().clear()
        // The field is static, hence the null receiver; setting it to -1000 keeps the selector's
        // guard from treating the first tap of a test as a repeat of the previous test's tap.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
    }

    /** Waits as waitFor does, letting frames (layout, animations) run too. */
    private fun until(what: String, done: () -> Boolean) = waitFor(what) {
        // Each poll advances the main looper's clock by 50 ms, so posted-with-delay work and
        // animations run before done() is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    /**
     * Depth-first in child order, so index 0 is the leftmost tab.
     */
    private fun tabs(v: View): List<SimplePagerTitleView> = when (v) {
        is SimplePagerTitleView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { tabs(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives null when no toast was shown or its view has no message TextView; the latest toast
     * persists, so a later check can still see an earlier toast.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Popups are added as children of the content root; the last one found is the topmost, and
     * null means none is open.
     */
    private fun popup(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)
        .let { root -> (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<BasePopupView>().lastOrNull() }

    private fun <T : View> RecyclerView.item(position: Int): T {
        // A holder exists only once the list has laid out that position, which may take several
        // frames.
        until("item $position") { findViewHolderForAdapterPosition(position) != null }
        @Suppress("UNCHECKED_CAST")
        return findViewHolderForAdapterPosition(position)!!.itemView as T
    }

    /**
     * Set by templatesTab, so popup(main) and the Mine-tab lookups need templatesTab or videoPage
     * to have run first.
     */
    private lateinit var main: MainActivity

    private fun templatesTab(): TempFrag {
        main = launchMain()
        // Child 1 of the menu is the templates tab; idle lets the fragment transaction commit, and
        // single() throws unless exactly one TempFrag exists.
        main.findViewById<MenuLayout>(R.id.menu).getChildAt(1).performClick()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<TempFrag>().single()
    }

    /**
     * Child 0 of the pager is its inner RecyclerView; the page's holder is a SmartHolder carrying
     * the page's list and its refresh layout.
     */
    private fun page(temp: TempFrag, index: Int) = (temp.viewBind.viewPage.getChildAt(0) as RecyclerView)
        .let { it.item<View>(index); it.findViewHolderForAdapterPosition(index) as RecyclerAdapter.SmartHolder }

    /**
     * The cast to Effect fails if the adapter holds any other item type.
     */
    private fun names(list: RecyclerView) = (list.adapter as BVQuickAdapter<*, *>).items.map { (it as Effect).tplName }

    /** Opens the video page from the templates tab's banner. */
    private fun videoPage(): VideoFrag {
        val temp = templatesTab()
        page(temp, 0)
        temp.viewBind.banner.performClick()
        // The new ContainerActivity must host exactly one fragment, and it must be a VideoFrag.
        return nextActivity<ContainerActivity>().supportFragmentManager.fragments.single() as VideoFrag
    }

    /** A PNG of one colour, w x h, in the app's files. */
    private fun picture(name: String, w: Int, h: Int, colour: Int) = File(app.filesDir, "$name.png").apply {
        // Every one of the w*h pixels gets colour, for example 400 red pixels for a 10 x 40
        // picture; PNG is lossless, and reusing a name overwrites the file.
        outputStream().use { Bitmap.createBitmap(IntArray(w * h) { colour }, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /** Taps a picture slot and picks path in the selector it opens. */
    private fun pick(slot: View, path: String) {
        slot.performClick()
        idle()
        // Reading nextStartedActivity consumes it, so the selector's start is not seen later as
        // some other screen.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.startsWith("com.luck.picture"))
        // Instead of working the selector's own screens, this hands one image/png LocalMedia
        // straight to the result listener the slot registered.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/png")))
        // One second of looper time lets the picked picture load into the slot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun templatesTabShowsTheTagsPagesTheirListsAndThePreviewLeadsToTheVideoPage() {
        // The tag request is answered asynchronously, so the test waits for exactly two tabs
        // before reading their texts.
        val temp = templatesTab()
        until("tags") { tabs(temp.viewBind.indicator).size == 2 }
        assertEquals(listOf("热门", "创意"), tabs(temp.viewBind.indicator).map { it.text.toString() })
        val first = page(temp, 0)
        // The first page holds 10 items; load-more adds 2 more for 12, and a page shorter than 10
        // leaves nothing more to load.
        until("page 1") { first.recyclerView.adapter!!.itemCount == 10 }
        assertTrue(first.smart.autoLoadMore())
        until("page 2") { first.recyclerView.adapter!!.itemCount == 12 }
        assertEquals((1..12).map { "热门模板$it" }, names(first.recyclerView))
        until("loading ends") { first.smart.state == RefreshState.None }
        assertFalse("a short page ends loading", first.smart.autoLoadMore())

        // page(temp, 1) waits until the second page's holder is bound after the tab switch.
        tabs(temp.viewBind.indicator)[1].performClick()
        val second = page(temp, 1)
        until("second tag") { second.recyclerView.adapter!!.itemCount == 10 }
        assertEquals("创意模板1", second.recyclerView.item<View>(0).findViewById<TextView>(R.id.descTv).text.toString())
        tabs(temp.viewBind.indicator)[0].performClick()
        // Refresh replaces the 12 loaded items with page one only, hence the wait for 10 and for
        // refreshing to stop.
        assertTrue(first.smart.autoRefresh())
        until("refresh") { !first.smart.isRefreshing && first.recyclerView.adapter!!.itemCount == 10 }

        // Item 1 is the second template; its tap opens the preview popup on the main activity.
        first.recyclerView.item<View>(1).performClick()
        val dialog = popup(main)!!
        assertEquals("热门模板2", dialog.findViewById<TextView>(R.id.title).text.toString())
        val view = dialog.findViewById<PlayerView>(R.id.player)
        val player = view.player!!
        // The player's media item is the server base followed by the template's file path.
        assertEquals(server.state.base + "files/static/tpl14.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playbackState != Player.STATE_IDLE && player.playWhenReady)
        // After the test pauses the player, a tap on the player view resumes it and hides the play
        // overlay.
        player.pause()
        view.performClick()
        assertTrue(player.playWhenReady)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.play).visibility)

        // Confirming closes the popup, releases its player and opens the video page with the
        // template's prompt filled in.
        dialog.findViewById<View>(R.id.confirm).performClick()
        assertNull(popup(main))
        assertTrue((player as ExoPlayer).isReleased)
        val video = nextActivity<ContainerActivity>().supportFragmentManager.fragments.single() as VideoFrag
        assertEquals("热门模板2：让画面动起来", video.viewBind.prompt.text.toString())
    }

    @Test
    fun withNoTagsTheTemplatesTabHasOneDefaultTabOfAllTemplates() {
        // A tags reply with null data leaves the tab with a single default tag.
        server.route("task/tempTags") { Reply.ok(null) }
        val temp = templatesTab()
        until("tags") { tabs(temp.viewBind.indicator).isNotEmpty() }
        assertEquals(listOf("默认"), tabs(temp.viewBind.indicator).map { it.text.toString() })
        val first = page(temp, 0)
        until("page 1") { first.recyclerView.adapter!!.itemCount == 10 }
        assertTrue(first.smart.autoLoadMore())
        // Two pages of 10 make 20, so both pages came back full.
        until("page 2") { first.recyclerView.adapter!!.itemCount == 20 }
    }

    @Test
    fun videoPageControlsAndTwoPicturesJoinedIntoOneTaskThatOpensItsResultAndIsSaved() {
        // Submitting with no picture stops at a toast before any request is sent.
        signIn()
        val video = videoPage()
        val b = video.viewBind
        b.submit.performClick()
        assertEquals("请上传图片~", toast())

        // The second indicator tab switches to two-picture mode, which shows the second upload
        // slot.
        tabs(b.indicator)[1].performClick()
        assertEquals(View.VISIBLE, b.uploadRoot2.visibility)
        pick(b.uploadRoot1, picture("left", 10, 40, Color.RED))
        pick(b.uploadRoot2, picture("right", 20, 20, Color.BLUE))
        assertTrue(b.tip1.visibility == View.GONE && b.delete.visibility == View.VISIBLE && b.delete2.visibility == View.VISIBLE)
        // Deleting the second picture brings back its tip and empties its image; the slot is then
        // picked again.
        b.delete2.performClick()
        assertTrue(b.tip2.visibility == View.VISIBLE && b.delete2.visibility == View.GONE && b.image2.drawable == null)
        pick(b.uploadRoot2, picture("right", 20, 20, Color.BLUE))

        // With both pictures set, the empty prompt is the next thing the check rejects.
        b.submit.performClick()
        assertEquals("请输入视频描述~", toast())
        // With the clipboard still empty, paste answers with a toast; once a clip is set, it fills
        // the prompt.
        b.paste.performClick()
        assertEquals("未从剪贴板获取内容~", toast())
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "海边奔跑"))
        b.paste.performClick()
        assertEquals("海边奔跑", b.prompt.text.toString())
        // The counter reads prompt length over 1000; the pasted text has 4 characters.
        assertEquals("4/1000", b.words.text.toString())
        b.clear.performClick()
        assertEquals("", b.prompt.text.toString())
        b.paste.performClick()
        // Spinner position 1 and the music switch show up in the task as duration "10" and
        // hasMusic "1".
        b.spinner.setSelection(1)
        b.musicSwitch.performClick()
        idle()

        b.submit.performClick()
        // A successful submit finishes the video page's activity, which returns to main.
        until("the task") { video.requireActivity().isFinishing }
        val task = server.state.tasks.values.single()
        assertEquals(listOf("海边奔跑", "10", "1"), listOf("prompt", "duration", "hasMusic").map { task.fields[it] })
        val upload = server.state.files[task.upload]!!
        val joined = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        // The expected size matches both pictures brought to height 40 and laid side by side:
        // 10x40 stays, 20x20 becomes 40x40, and 10 + 40 = 50.
        assertEquals(50 to 40, joined.width to joined.height)

        // After the submit, main shows the Mine tab, whose history list must reach one entry with
        // generateStatus 1.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertTrue(mine.isVisible)
        val list = mine.viewBind.recyclerView
        until("the finished video") { (list.adapter?.itemCount ?: 0) == 1 && (list.adapter as BVQuickAdapter<*, *>).items.filterIsInstance<History>().single().generateStatus == 1 }
        list.item<View>(0).performClick()
        val result = nextActivity<ContainerActivity>().supportFragmentManager.fragments.single() as VideoResultFrag
        assertEquals("图生视频", result.viewBind.action.title.toString())
        assertEquals(server.state.base + task.result, result.viewBind.player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Saving copies the result video into the movies directory as IMG plus the task id with an
        // .mp4 extension; the test checks that the bytes match the server's file.
        result.viewBind.save.performClick()
        until("the save") { toast() == "已保存到相册~" }
        assertNull(popup(result.requireActivity()))
        val saved = File(PathUtils.getExternalMoviesPath(), "IMG${task.id}.mp4")
        assertTrue(saved.readBytes().contentEquals(server.state.files[task.result]))
    }

    @Test
    fun aVideoTaskWhoseResultIsLostIsAnsweredOnceAndSpendsOneReviewCount() {
        // Review status on and the current scoreReviewStatus count, default 20, set the baseline
        // that a lost result must lower by one.
        signIn()
        WSClient.appReviewStatus = true
        val count = MMKVUtils.int("scoreReviewStatus", 20)
        server.state.settleMillis = 0
        // Every result download answers 404, so the finished task's video cannot be fetched.
        server.route("files/result/") { Reply.raw(404, "text/plain", "gone".toByteArray()) }
        val answers = mutableListOf<Boolean>()
        val updates = mutableListOf<String>()
        val listener: (String) -> Unit = { updates += it }
        SpecialTaskUtils.addListener(listener)
        try {
            TaskUtils.photo2Video(picture("one", 30, 30, Color.GREEN), null, "跳舞") { ok, _, _ -> answers += ok }
            // Polling is over once the listener has seen two updates; the wait allows up to 20
            // seconds.
            waitFor("the end of polling", 20_000) { updates.size == 2 }
        } finally {
            // Both the listener and appReviewStatus are static, so they are reset even when the
            // wait fails.
            SpecialTaskUtils.listener.remove(listener)
            WSClient.appReviewStatus = null
        }
        // The callback fires exactly once, with true, even though the download failed.
        assertEquals(listOf(true), answers)
        assertEquals(count - 1, MMKVUtils.int("scoreReviewStatus", 20))
    }

    @Test
    fun aRefusedVideoTaskShowsWhatItsCodeShows() {
        // Without signing in, the server refuses the task, and the app answers by opening the
        // login page instead of a popup or a toast.
        val video = videoPage()
        pick(video.viewBind.uploadRoot1, picture("one", 30, 30, Color.GREEN))
        video.viewBind.prompt.setText("跳舞")
        video.viewBind.submit.performClick()
        until("the refusal") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WSClient.LOGIN, shadowOf(app).nextStartedActivity.getIntExtra(ContainerActivity.CODE, 0))
        assertNull(popup(video.requireActivity()))
        assertNull("109 shows no toast, the login page instead", toast())

        signIn()
        // A blank prompt passes the page's own empty check, so the toast that follows comes from
        // the server's answer, and the page stays open.
        video.viewBind.prompt.setText(" ")
        video.viewBind.submit.performClick()
        until("the answer") { toast() == "请输入描述" }
        assertFalse(video.requireActivity().isFinishing)
    }
}
