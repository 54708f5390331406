/*
 * Robolectric tests of the library and helper pieces the app builds on. They cover the start-up
 * tasks gated on privacy consent, the BH adapters and BViewHolder, retries in upload and image
 * download, a cut-off download, stored preferences and queues, two dialogs, fragment visibility
 * callbacks, MMKV typed access and EPlayerManager. Start-up state lives in statics (TaskManager's
 * manager field, SPUtils, RetrofitUtils.allowPrivacy, pending main-handler posts), so the helpers
 * reset it around every test, and coldStart imitates a new process. Network replies arrive off the
 * main thread, so tests set routes on the BackendServer and poll with waitFor or await.
 */
package com.android.panshiaipicture

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.panshiaipicture.NetWork.Bean.LevelsBean
import com.android.panshiaipicture.NetWork.Bean.QueryResult
import com.android.panshiaipicture.NetWork.Date.AIPirtureDataManager
import com.android.panshiaipicture.NetWork.Date.DrawableData
import com.android.panshiaipicture.NetWork.FileUploadClient
import com.android.panshiaipicture.NetWork.ImageDownloader
import com.android.panshiaipicture.NetWork.Interface.DownloadCallback
import com.android.panshiaipicture.NetWork.Interface.StringCallback
import com.android.panshiaipicture.databinding.ItemEmptyBinding
import com.android.panshiaipicture.databinding.ItemMuscleGradeBinding
import com.android.panshiaipicture.ui.Activity.SplashActivity
import com.android.panshiaipicture.Utils.DialogUtils
import com.android.panshiaipicture.Utils.SharedPreferencesUtil
import com.android.panshiaipicture.model.TaskUtils
import com.android.panshiaipicture.ui.View.WelfareDialog
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.umeng.commonsdk.UMConfigure
import com.weltetra.core.task.TaskManager
import com.weltetra.core.ui.BHMultiAdapter
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.network.MMKVUtils
import com.weltetra.network.RetrofitUtils
import com.tencent.mmkv.MMKV
import com.weltetra.wslib.exo.EPlayerManager
import androidx.media3.ui.PlayerView
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Reply

@RunWith(RobolectricTestRunner::class)
class LibPartsTest : AppTest() {
    /**
     * idleFor moves the paused main looper's clock forward and runs every post whose delay falls
     * within ms; idle alone runs only what is due now.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits as waitFor does, letting the main looper's clock run on (start-up tasks are posted with a delay). */
    private fun await(what: String, done: () -> Boolean) = waitFor(what) { advance(100); done() }

    /**
     * Reflection sets TaskManager's static manager field to null, so the next start-up creates a
     * new manager instead of reusing one left by an earlier test.
     */
    private fun forgetManager() = TaskManager::class.java.getDeclaredField("manager").apply { isAccessible = true }.set(null, null)

    /** A new process: no start-up manager or pending start-up posts left by an earlier test, then App.onCreate. */
    private fun coldStart() {
        forgetManager()
        // Removing every pending main-handler post keeps delayed start-up work from an earlier
        // start out of this one.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(null)
        // allowPrivacy is read back from the stored consent, as a new process would find it before
        // App.onCreate runs.
        RetrofitUtils.allowPrivacy = SPUtils.getInstance().getBoolean(TaskManager.DoPreTask, false)
        (app as App).onCreate()
    }

    /** The consent is kept by SPUtils, whose cached store outlives a test: each test here starts and ends unanswered. */
    @Before
    @After
    fun leaveNoStartUpState() {
        forgetManager()
        SPUtils.getInstance().remove(TaskManager.DoPreTask)
        RetrofitUtils.allowPrivacy = false
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun privacyAnswerStartsOrHoldsBackThePreTasks() {
        coldStart()
        // The key is set before any start-up request, so the registration, once it runs, hands out
        // this key.
        server.state.umengKey = "um-key"
        val refused = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        refused.findViewById<View>(R.id.cancel).performClick()
        // Two seconds of looper time let any delayed start-up post run; with consent refused, none
        // of them reach the server, so no device is registered.
        advance(2000)
        assertTrue(refused.isFinishing)
        assertTrue(server.state.devices.isEmpty())
        assertFalse(TaskManager.isAccredit() || RetrofitUtils.allowPrivacy)

        Robolectric.buildActivity(SplashActivity::class.java).setup().get().findViewById<View>(R.id.confirm).performClick()
        // Confirming stores the consent and starts the pre-tasks. The wait ends when the
        // registration reply has put the key into Config.
        await("the device registration") { Config.umengKey().first == "um-key" }
        assertTrue(TaskManager.isAccredit() && RetrofitUtils.allowPrivacy && UMConfigure.isInit)
        assertEquals("um-key", UMConfigure.sAppkey)
        // The registered device is keyed by Config.deviceCode and records the appVersion sent with
        // it.
        assertEquals("1.0.0", server.state.devices[Config.deviceCode()]!!["appVersion"])

        // Once agreed, the next start runs the pre-tasks at once
        server.state.devices.clear()
        // The consent flag is still stored, so coldStart sets allowPrivacy to true and the
        // pre-tasks run with no splash dialog.
        coldStart()
        await("the registration at start") { server.state.devices.isNotEmpty() }
    }

    @Test
    fun adaptersBindTheirItems() {
        val activity = activity()
        // A RecyclerView creates and binds view holders only after measure and layout, so the list
        // is given a fixed 1080 by 2400 size first.
        fun RecyclerView.laidOut() = apply {
            activity.setContentView(this)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2400)
        }
        // An id of 0 means the item view itself is the TextView; any other id is looked up inside
        // the item view.
        fun RecyclerView.text(position: Int, id: Int = 0): String {
            val item = findViewHolderForAdapterPosition(position)!!.itemView
            return (if (id == 0) item else item.findViewById(id) as View).let { (it as TextView).text.toString() }
        }

        // Each String is bound to a plain TextView as position:item, so the two items read 0:a and
        // 1:b.
        val quick = BHQuickAdapter<String>(view = { TextView(it) }) { holder, position, item -> (holder.itemView as TextView).text = "$position:$item" }
        quick.submitList(listOf("a", "b"))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = quick }.laidOut()
        assertEquals(listOf("0:a", "1:b"), (0..1).map { list.text(it) })

        // The type listener maps Int items to 2, "head" to 0, "empty" to 3 and any other item to
        // 1. This exercises four registration forms: a view factory, a layout id, a binding
        // inflate function, and a binding given by type only. Type 0 alone spans the full width.
        val multi = BHMultiAdapter<Any>()
            .itemViewType(BaseMultiItemAdapter.OnItemViewTypeListener { position, items ->
                when (val item = items[position]) { is Int -> 2; "head" -> 0; "empty" -> 3; else -> 1 }
            })
            .registerItem<String>(0, { TextView(it) }) { holder, _, item -> (holder.itemView as TextView).text = item }
            .registerItem<String>(1, R.layout.item_empty) { holder, _, item -> holder.text(R.id.emptyTitleTV, item) }
            .registerItem<Int, ItemMuscleGradeBinding>(2, ItemMuscleGradeBinding::inflate) { bind, _, item -> bind.title.text = "grade $item" }
            .register<String, ItemEmptyBinding>(3) { bind, position, _ -> bind.emptyTitleTV.text = "empty at $position" }
            .addFullSpanType(0)
        // Trace: "head" is type 0, "works" is type 1, 7 is type 2, and "empty" is type 3, which
        // binds its position and so reads "empty at 3".
        multi.submitList(listOf("head", "works", 7, "empty"))
        val grid = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = multi }.laidOut()
        assertEquals(
            listOf("head", "works", "grade 7", "empty at 3"),
            listOf(grid.text(0), grid.text(1, R.id.emptyTitleTV), grid.text(2, R.id.title), grid.text(3, R.id.emptyTitleTV))
        )
        // isFullSpanItem follows the item's view type, so position 0 ("head", type 0) spans the
        // full width and position 1 does not.
        assertEquals(listOf(true, false), (0..1).map { multi.isFullSpanItem(it) })

        // The checkbox carries the id itself, and findViewById on a view matches that view's own
        // id, so checked sets its state directly.
        val box = CheckBox(activity).apply { id = R.id.title }
        BViewHolder(box).checked(R.id.title, true)
        assertTrue(box.isChecked)
    }

    @Test
    fun aFailingUploadOrImageDownloadIsTriedThreeTimes() {
        // Sixty-four bytes make a small upload body that is not empty.
        val image = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // task/uploadFile answers 500 for the first failures hits and 200 with resultData after
        // that. The function returns the number of hits together with what the callback received.
        fun upload(failures: Int): Pair<Int, String> {
            val hits = AtomicInteger()
            server.route("task/uploadFile") {
                if (hits.incrementAndGet() <= failures) Reply.raw(500, "text/plain", "down".toByteArray())
                else Reply.raw(200, "application/json", """{"result":true,"resultData":"task-1"}""".toByteArray())
            }
            var answer: String? = null
            FileUploadClient.GetFileUploadClient().uploadFile(image, null, LevelsBean(), JSONArray(), object : StringCallback {
                override fun onFailure(msg: String) { answer = "failed: $msg" }
                override fun onResult(result: String) { answer = result }
            })
            waitFor("the upload") { answer != null }
            return hits.get() to answer!!
        }

        // Five failures outlast the three tries, so the third 500 is reported. Two failures leave
        // the third try to succeed. Both runs therefore count three hits.
        assertEquals(3 to "failed: 请求失败，响应码：500", upload(failures = 5))
        assertEquals(3 to "task-1", upload(failures = 2))

        val downloads = AtomicInteger()
        server.route("files/gone.png") { downloads.incrementAndGet(); Reply.raw(404, "text/plain", "gone".toByteArray()) }
        // With a null callback, only the server's hit count shows the retries.
        ImageDownloader.getInstance().downloadImage(server.url() + "files/gone.png", "ImageDown", null)
        waitFor("three tries") { downloads.get() >= 3 }
        // The pause gives a fourth try time to arrive, so a count that stays at 3 shows the
        // retries have stopped.
        Thread.sleep(300)
        assertEquals(3, downloads.get())

        val answers = mutableListOf<String>()
        // downloads already stands at 3 from the gone route, so the first try here is hit 4 and
        // gets the 500, and the retry gets the image.
        server.route("files/late.png") { if (downloads.incrementAndGet() == 4) Reply.raw(500, "text/plain", "busy".toByteArray()) else Reply.raw(200, "image/png", image.readBytes()) }
        ImageDownloader.getInstance().downloadImage(server.url() + "files/late.png", "ImageDown", object : DownloadCallback {
            override fun onSuccess(filePath: String) { answers += "saved" }
            override fun onFailure(msg: String) { answers += msg }
        })
        waitFor("the download") { answers.contains("saved") }
        // The failed first try reports nothing; only the final success reaches the callback.
        assertEquals(listOf("saved"), answers)
    }

    @Test
    fun aDownloadCutOffMidwayLeavesNoFileTakenForTheResult() {
        // A local socket taking one connection promises 1000 bytes but sends only four and then
        // closes, so the download breaks midway.
        val cut = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread { cut.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\npart".toByteArray()) } }
        val url = "http://127.0.0.1:${cut.localPort}/result.png"
        // runCatching records the failure thrown by download instead of letting it end the test.
        assertTrue(runCatching { runBlocking { TaskUtils.download("cut", url) } }.isFailure)
        cut.close()
        // getImagePath returns the URL itself rather than the path of the partial file, which
        // shows that no file was kept for the result.
        assertEquals(url, TaskUtils.getImagePath("cut", url))
    }

    @Test
    fun appStoresKeepWhatAnEarlierRunStored() {
        // A new run: the preferences not opened yet, new data managers over what the last run stored.
        SharedPreferencesUtil.putString("user", "u1")
        // Nulling the cached instance makes the next call open the preferences again, as a new run
        // would.
        SharedPreferencesUtil.sharedPreferences = null
        SharedPreferencesUtil.remove("user")
        // remove acted on the reopened store, so the key reads as an empty string.
        assertEquals("", SharedPreferencesUtil.getStringOrEmpty("user"))

        // One manager enqueues three ids and a second new manager sees them, so the queue is
        // stored rather than held per instance.
        AIPirtureDataManager().run { enqueue("1"); enqueue("2"); enqueue("3") }
        val queue = AIPirtureDataManager()
        // Removing the task of a QueryResult with id 1 moves the head to 2; removeTaskIQueue then
        // drops that head, which leaves 3.
        queue.userPrictureRemoveTaskIQueue(listOf(QueryResult().apply { taskId = "1" }))
        assertEquals("2", queue.GetQueuetTaskId())
        queue.removeTaskIQueue()
        assertEquals("3", queue.GetQueuetTaskId())

        // Levels saved for "a" by one DrawableData survive saving "b" through another, and
        // ClearLevelsData empties "a" as well.
        DrawableData().SaveLevelsData("a", arrayListOf(LevelsBean()))
        DrawableData().run {
            SaveLevelsData("b", arrayListOf(LevelsBean()))
            assertEquals(1, GetLevelsData("a").size)
            ClearLevelsData()
            assertEquals(0, GetLevelsData("a").size)
        }
        // The next test opens its own fresh preferences.
        SharedPreferencesUtil.sharedPreferences = null
    }

    @Test
    fun aTapOnTheAdTipsDialogIsItsOnlyAnswer() {
        val activity = activity()
        val answers = mutableListOf<Int>()
        DialogUtils.showAdTipsDialog("照片生成中", "稍后查看") { answers += it }
        idle()
        // The close tap reports 0. Six more seconds of looper time then show that no second answer
        // arrives.
        activity.findViewById<View>(R.id.tvClose).performClick()
        advance(6000)
        assertEquals(listOf(0), answers)
    }

    @Test
    fun welfareDialogCountsDownItsSecondsAndReportsItsProgress() {
        val activity = activity()
        val reported = mutableListOf<Int>()
        // defProgress 40 is below full, so the dialog counts down and reports 40 when it closes on
        // its own.
        val watching = WelfareDialog(activity, defProgress = 40) { _, progress -> reported += progress }
        watching.show()
        idle()
        assertEquals("观看广告解锁会员功能", watching.viewBind.title.text.toString())
        // The bar's width is 40 percent of the 245 dp track, in pixels.
        assertEquals(SizeUtils.dp2px(245f) * 40 / 100, watching.viewBind.progress.layoutParams.width)
        // The countdown starts at 3 and drops by one each second: after 2000 ms it reads 1, and
        // 1000 ms more closes the dialog.
        assertEquals("继续观看解锁(3)秒", watching.viewBind.get.text.toString())
        advance(2000)
        assertEquals("继续观看解锁(1)秒", watching.viewBind.get.text.toString())
        advance(1000)
        assertFalse(watching.isShowing)
        assertEquals(listOf(40), reported)

        // Fully watched: no countdown, the button claims at once
        val watched = WelfareDialog(activity, "福利已解锁", 120) { _, progress -> reported += progress }
        watched.setTitle("恭喜获得福利", "福利") // styled before the first show
        watched.show()
        // Five seconds pass with no countdown running, so the dialog is still showing.
        advance(5000)
        assertTrue(watched.isShowing)
        assertEquals("恭喜获得福利", watched.viewBind.title.text.toString())
        assertEquals("获取福利", watched.viewBind.get.text.toString())
        watched.viewBind.get.performClick()
        // The 120 given at construction is reported as 100, so the progress passed to the callback
        // is capped at full.
        assertEquals(listOf(40, 100), reported)
        assertFalse(watched.isShowing)
    }

    /** A pager page on the app's own fragment base, counting the times it is told it is visible. */
    class Page : com.android.panshiaipicture.ui.fragment.BaseFragment() {
        var visible = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)
        override fun onFirstVisible() {}
        /**
         * Only this callback is counted; the test expects one call in all.
         */
        override fun onFragmentVisible() { visible++ }
        override fun onFragmentInvisible() {}
    }

    @Test
    fun aPagerPageHiddenByItsHintStaysHiddenAfterAPause() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = Page()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        @Suppress("DEPRECATION")
        page.userVisibleHint = false
        // The single call comes from the page first being shown. With its hint now false, the
        // resume after the pause adds no further call.
        host.pause().resume()
        assertEquals(1, page.visible)
    }

    @Test
    fun typedKeyValueReadsAndThePlayerManagerOfAShownPage() {
        MMKVUtils.put("count", 5)
        MMKVUtils.put("on", true)
        MMKVUtils.put("ratio", 2.5)
        // Each typed get returns the value that was put under its key, as the type argument names
        // it.
        assertEquals(listOf<Any?>(5, true, 2.5), listOf(MMKVUtils.get<Int>("count"), MMKVUtils.get<Boolean>("on"), MMKVUtils.get<Double>("ratio")))

        // The same get also works as an extension on MMKV inside with(MMKVUtils); on the default
        // instance it reads the count put above.
        assertEquals(5, with(MMKVUtils) { MMKV.defaultMMKV().get<Int>("count") })

        val activity = activity()
        val players = EPlayerManager(activity)
        val view = PlayerView(activity)
        // firstAutoPlay(0) marks index 0 as the one that starts playing when readied. Of the two
        // readied players, only the first ends up with playWhenReady set.
        players.firstAutoPlay(0)
        players.ready(0, "file:///none.mp4", view)
        players.ready(1, "file:///two.mp4", PlayerView(activity))
        players.index(0)
        // The PlayerView's tag holds the same player that index(0) selects as current.
        assertSame(view.tag, players.player())
        // Only the first index plays; readied again without play, it stays paused on resume.
        assertEquals(listOf(true, false), (0..1).map { players.getPlayer(it)!!.player.playWhenReady })
        players.player()!!.ready("file:///none.mp4", false)
        players.onResume(activity)
        assertFalse(players.player()!!.player.playWhenReady)
    }
}
