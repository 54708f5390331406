/*
 * Robolectric end-to-end tests that drive the photo-task screens through real views against the
 * test backend in server.state, then check what it recorded. Every click first moves the shadow
 * clock one second and then idles the main looper, so the picker and views accept repeated taps.
 * Picker results are injected through the listener the app registered on the selector config, not
 * through activity results. A typical path runs from home through the picker to TaskFrag, then the
 * submit, the works list in MineFragment, ResultFrag, and a save into the external pictures
 * folder. A task shows as finished only after the real-time sleep of server.state.settleMillis.
 */
package com.android.panshiaipicture

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.panshiaipicture.databinding.ItemMuscleGradeBinding
import com.android.panshiaipicture.model.Effect
import com.android.panshiaipicture.model.TaskUtils
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.ExampleFrag
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.ResultFrag
import com.android.panshiaipicture.ui.TaskFrag
import com.android.panshiaipicture.ui.fragment.LoginFrag
import com.android.panshiaipicture.ui.fragment.MineFragment
import com.android.panshiaipicture.ui.fragment.SpecialEffectFragment
import com.blankj.utilcode.util.PathUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonArray
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weltetra.core.AIGC
import com.weltetra.core.Bus
import com.weltetra.core.WSClient
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.ui.ContainerActivity
import com.weltetra.core.userData
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.Reply

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTaskTest : AppTest() {
    /**
     * Writes a 200x200 PNG of solid rgb(200, 40, 40) to the same file on every call and returns
     * its path, so later calls replace earlier pictures.
     */
    private fun photo(): String = File(app.filesDir, "photo.png").apply {
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
            .compress(Bitmap.CompressFormat.PNG, 100, outputStream())
    }.absolutePath

    /**
     * Reads the message view of each shown toast; a toast without its own view maps to the string
     * "null", so only custom-view toasts can match the texts asserted below.
     */
    private fun toasts() = shadowOf(app).shownToasts.map { it.view?.findViewById<TextView>(android.R.id.message)?.text.toString() }

    private fun click(view: View) {
        // One second is more than the picker's 600 ms window, so back-to-back clicks in a test are
        // never dropped as repeats.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        // Idling runs the work the click posted, so assertions right after a click see its
        // effects.
        idle()
    }

    /** The picker drops a launch within 600 ms of its last one, and the clock starts over with each test. */
    @Before
    fun forgetThePickersLastLaunch() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, 0) }

    /** Answers the picture picker the way it answers the app: through the result listener the app registered. */
    private fun pick(path: String) {
        // Takes the started activity off the queue and checks that it belongs to the
        // picture-selector library before answering for it.
        shadowOf(app).nextStartedActivity.component!!.className.let { assertTrue(it, it.startsWith("com.luck.")) }
        // Wraps the path as a single image/png LocalMedia, the same shape of list the selector
        // would deliver.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/png")))
        idle()
    }

    /**
     * single() makes the test fail if the pictures folder holds no saved file or more than one.
     */
    private fun saved() = BitmapFactory.decodeFile(File(PathUtils.getExternalPicturesPath()).listFiles()!!.single().path)

    /**
     * Throws if the row at position i has not been laid out yet, so callers wait for the adapter
     * count first.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    /** Whether the grade row's border draws a stroke (its edge differs from its middle). */
    private fun bordered(row: View) = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).let { b ->
        ItemMuscleGradeBinding.bind(row).border.background.apply { setBounds(0, 0, 20, 20) }.draw(Canvas(b))
        // A 20x20 draw of the row's border background: a stroke gives the edge pixel (0,10) a
        // colour different from the centre pixel (10,10), while a plain fill gives both the same
        // colour.
        b.getPixel(0, 10) != b.getPixel(10, 10)
    }

    /**
     * The cast to F fails the test if the container hosts a fragment of another type; reified lets
     * the cast check the real class.
     */
    private inline fun <reified F> page(): F = nextActivity<ContainerActivity>().supportFragmentManager.fragments.single() as F

    private inline fun <reified F> tab(main: FragmentActivity, i: Int): F {
        // The bottom menu's children are the tabs in order; index 3 is the works tab in these
        // tests.
        click(main.findViewById<ViewGroup>(R.id.menu).getChildAt(i))
        return main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun muscleTaskFromHomeToItsSavedResult() {
        // Saving to the phone's album below needs the external storage to be reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val main = launchMain()
        click(main.findViewById(R.id.muscle_faq))
        click(main.findViewById(R.id.tvClose))
        // Written as != true so the check also passes when tvClose is removed from the hierarchy,
        // not only when it is hidden.
        assertTrue(main.findViewById<View>(R.id.tvClose)?.isShown != true)
        click(main.findViewById(R.id.describeTV))
        val popup = shadowOf(app).latestPopupWindow
        // The describe popup dims the activity by lowering the window alpha; closing it must bring
        // the alpha back to exactly 1.
        assertTrue(popup.isShowing && main.window.attributes.alpha < 1f)
        click(popup.contentView.findViewById(R.id.close_iv))
        assertTrue(!popup.isShowing && main.window.attributes.alpha == 1f)

        // Signing in before the photograph click lets the later submit pass the login check.
        signIn()
        val ids = mutableListOf<String>()
        val listener: (String) -> Unit = { ids += it }
        // The listener collects every task id the app reports; it is removed again at the
        // assertion below.
        SpecialTaskUtils.addListener(listener)
        // With the media permissions granted, the photograph click goes straight to the picker and
        // no permission prompt appears.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        click(main.findViewById(R.id.photograph))
        // The picker's compression hands on a picture that it cannot compress.
        val handed = mutableListOf<String>()
        // Calls the app's compression engine directly with 200,000 zero bytes, which cannot be
        // decoded as a picture.
        SelectorProviders.getInstance().selectorConfig.compressFileEngine
            .onStartCompress(app, arrayListOf(Uri.fromFile(File(app.filesDir, "junk.png").apply { writeBytes(ByteArray(200_000)) }))) { source, _ -> handed += source }
        waitFor("the compression's answer") { handed.isNotEmpty() }
        pick(photo())
        val task = page<TaskFrag>()
        val grades = task.viewBind.recyclerView
        // Both the three muscle grades from the backend and the picked picture load
        // asynchronously, so this waits for both.
        waitFor("the grades and the picture") { grades.adapter?.itemCount == 3 && task.viewBind.image.drawable != null }
        // On open, the first grade is preselected: row 0 is bordered and row 1 is not.
        assertTrue(bordered(row(grades, 0)) && !bordered(row(grades, 1)))
        click(row(grades, 2))
        // Selection is single: clicking row 2 moves the border away from row 0.
        assertTrue(!bordered(row(grades, 0)) && bordered(row(grades, 2)))

        click(task.viewBind.submit)
        // A successful submit closes the task's container activity.
        waitFor("the submit") { task.requireActivity().isFinishing }
        assertTrue(toasts().contains("任务提交生成，请到记录页面等待作品生成~"))
        // Listeners get the task id as the backend numbers it; the task spent one of the count.
        assertEquals(server.state.tasks.keys.toList(), ids.also { SpecialTaskUtils.listener.remove(listener) })
        // The single user's score drops to 19 after this one task.
        val user = server.state.users.values.single().also { assertEquals(19, it.score) }
        // After the submit the main activity shows its works tab, so the new work is listed there.
        val works = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().also { assertTrue(it.isVisible) }.viewBind.recyclerView
        waitFor("the running work") { works.adapter?.itemCount == 1 }
        // While the task runs, its row shows the load indicator.
        assertEquals(View.VISIBLE, row(works, 0).findViewById<View>(R.id.load).visibility)

        // A real-time sleep, because the backend decides in wall-clock time when a task is
        // finished.
        Thread.sleep(server.state.settleMillis)
        // Switches to the first tab and back to the works tab; the wait below relies on the list
        // showing the work's new state after this round trip.
        click(main.findViewById<ViewGroup>(R.id.menu).getChildAt(0))
        tab<MineFragment>(main, 3)
        waitFor("the finished work") { row(works, 0).findViewById<View>(R.id.load).visibility == View.GONE }
        click(row(works, 0))
        val result = page<ResultFrag>()
        waitFor("the result") { result.viewBind.contrast.visibility == View.VISIBLE }
        assertEquals("肌肉美化", result.viewBind.action.titleTv.text.toString())

        click(result.viewBind.submit)
        // A non-VIP user's save opens the VIP application page instead of saving.
        assertEquals(ApplyVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        user.vip = true
        WSClient.updateUserInfo({}, {})
        // Only the server-side user is changed, so the app's user data is refreshed and the test
        // waits until it reports VIP.
        waitFor("the VIP state") { userData.value!!.customerVipStatus }
        click(result.viewBind.submit)
        waitFor("the AI mark question") { result.requireActivity().findViewById<View>(R.id.ignore) != null }
        // The submit button is found as a sibling of the ignore option, inside the AI-mark
        // question.
        click((result.requireActivity().findViewById<View>(R.id.ignore).parent as View).findViewById(R.id.submit))
        waitFor("the save") { toasts().contains("已保存到手机相册~") }
        val saved = saved()
        // The result is the upload inverted; the AI mark sits at the bottom left.
        assertEquals(Color.rgb(55, 215, 215), saved.getPixel(150, 20))
        // The bottom-left pixel differs from the plain inverted colour because the AI mark is
        // drawn there.
        assertTrue(saved.getPixel(20, 185) != saved.getPixel(150, 20))
    }

    /** Idles the main looper with the clock moving (the refresh layout animates) until [done] holds. */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    @Test
    fun effectListPagesAndAnEffectBecomesATask() {
        val main = launchMain()
        signIn()
        val effects = tab<SpecialEffectFragment>(main, 2)
        val list = effects.viewBind.recyclerView
        val smart = effects.viewBind.smart
        // The first page holds 10 effects.
        settle("the first page") { list.adapter?.itemCount == 10 }
        // autoLoadMore returns true when a load actually starts.
        assertTrue(smart.autoLoadMore())
        // The second page adds only 2 items (12 in all) and ends with the layout back in
        // RefreshState.None.
        settle("the second page") { list.adapter?.itemCount == 12 && smart.state == RefreshState.None }
        // Item index 11, the twelfth effect, is the last one on the backend.
        assertEquals("特效12", ((list.adapter as BaseQuickAdapter<*, *>).items[11] as Effect).tplName)
        // A short page ends loading; a refresh brings back the first page alone.
        assertTrue(!smart.autoLoadMore())
        assertTrue(smart.autoRefresh())
        settle("the refresh") { list.adapter?.itemCount == 10 && smart.state == RefreshState.None }
        // After the refresh, loading more is allowed again.
        assertTrue(smart.autoLoadMore())

        // Row 1 is the second effect, so the task page opens with its name as the title.
        click(row(list, 1))
        val task = page<TaskFrag>()
        assertEquals("特效2", task.viewBind.action.titleTv.text.toString())
        // Effect tasks have no grade list, so the recycler has no adapter at all.
        assertEquals(null, task.viewBind.recyclerView.adapter)
        click(task.viewBind.submit)
        // Submitting before a picture is chosen only shows a warning toast.
        assertEquals("未选择图片~", toasts().last())
        // Tapping the image area opens the picker, which pick() then answers.
        click(task.viewBind.image)
        pick(photo())
        waitFor("the picture") { task.viewBind.image.drawable != null }
        click(task.viewBind.submit)
        waitFor("the submit") { task.requireActivity().isFinishing }
        // The backend records the effect's name together with the cz_simple ability code.
        assertEquals("特效2" to "cz_simple", server.state.tasks.values.single().let { it.name to it.abilityCode })
    }

    /** Opens the muscle task page from home's camera button with a taken picture, grades loaded. */
    private fun muscleTask(main: Activity): TaskFrag {
        // The camera permission is granted up front so the button opens the picker without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(main.findViewById(R.id.album))
        pick(photo())
        // Returns only after the three grades and the picture have loaded, so callers can submit
        // at once.
        return page<TaskFrag>().also { task ->
            waitFor("the grades and the picture") { task.viewBind.recyclerView.adapter?.itemCount == 3 && task.viewBind.image.drawable != null }
        }
    }

    /**
     * Peeks without taking the activity off the queue, so page() or nextStartedActivity can still
     * consume it afterwards.
     */
    private fun started(what: String) = waitFor(what) { shadowOf(app).peekNextStartedActivity() != null }

    @Test
    fun refusalCodesLeadToTheLoginExampleAndVipPages() {
        // The user is not signed in yet, so the first submit is refused with a login page.
        val task = muscleTask(launchMain())
        click(task.viewBind.submit)
        started("the login page")
        assertTrue(page<Fragment>() is LoginFrag)

        signIn()
        // A signed-in user with a score of 0 is refused with an example page instead.
        val user = server.state.users.values.single().apply { score = 0 }
        click(task.viewBind.submit)
        started("the example page")
        val example = page<ExampleFrag>()
        assertEquals("肌肉", example.viewBind.action.titleTv.text.toString())
        // The example page loads a blurred version of the picture asynchronously.
        waitFor("the blurred picture") { example.viewBind.image.drawable != null }

        // Even as a VIP, a score of 0 sends the user to the VIP page with the shortage toast.
        user.vip = true
        click(task.viewBind.submit)
        started("the VIP page")
        assertEquals(ApplyVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("会员积分不足，请充值会员/积分继续使用~", toasts().last())
        // None of the three refusals closes the task page or creates a task on the backend.
        assertTrue(!task.requireActivity().isFinishing && server.state.tasks.isEmpty())
    }

    @Test
    fun examplePageAsksBeforeLeavingAndClosesOncePaidOrVip() {
        val main = launchMain()
        signIn()
        // Opens the example page for the effect code with a fresh picture; it is titled 图生图.
        Nav.showExample(110, main, TaskUtils.CODE_EFFECT, photo())
        started("the example page")
        val example = page<ExampleFrag>()
        assertEquals("图生图", example.viewBind.action.titleTv.text.toString())
        click(example.viewBind.submit)
        assertEquals(ApplyVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Pressing back on the example page shows a confirm dialog instead of leaving.
        example.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(example.requireActivity().findViewById<View>(R.id.confirm).isShown && !example.requireActivity().isFinishing)
        // A successful payment event closes the page without the dialog being answered.
        EventBus.getDefault().post(Bus.PayEvent(true))
        assertTrue(example.requireActivity().isFinishing)

        server.state.users.values.single().vip = true
        WSClient.updateUserInfo({}, {})
        waitFor("the VIP state") { userData.value!!.customerVipStatus }
        // For a user who is already VIP, a newly opened example page closes by itself once
        // settled.
        Nav.navigation(Nav.EXAMPLE, mapOf("title" to "肌肉"))
        val second = page<ExampleFrag>()
        settle("the page to close for a VIP") { second.requireActivity().isFinishing }
    }

    @Test
    fun worksListDrawsEachStateAndDeletesTheSelection() {
        val main = launchMain()
        signIn()
        val userId = server.state.users.keys.single()
        val png = File(photo()).readBytes()
        // Two tasks are created before the sleep and finish; the second one's bytes are not a
        // picture, so it fails.
        server.state.addTask(userId, "muscle", "肌肉美化", false, png, "a.png")
        server.state.addTask(userId, "muscle", "肌肉美化", false, "not a picture".toByteArray(), "b.png")
        Thread.sleep(server.state.settleMillis)
        // The third task is added after the sleep, so it is still running when the list loads.
        server.state.addTask(userId, "muscle", "肌肉美化", false, png, "c.png")
        val mine = tab<MineFragment>(main, 3)
        val works = mine.viewBind.recyclerView
        waitFor("the works") { works.adapter?.itemCount == 3 }
        fun shown(i: Int, id: Int) = row(works, i).findViewById<View>(id).visibility == View.VISIBLE
        // Newest first: running, failed, finished.
        assertTrue(shown(0, R.id.load) && !shown(0, R.id.error) && shown(1, R.id.error) && !shown(2, R.id.load) && !shown(2, R.id.error))
        click(row(works, 1))
        // Tapping a failed work only shows a toast and opens no page.
        assertEquals("任务失败,请重新生成", toasts().last())

        click(mine.viewBind.mineTop.editTv)
        // Edit mode shows selection boxes on the rows and the delete bar.
        assertTrue(shown(0, R.id.select) && mine.viewBind.deleteRl.isShown)
        click(row(works, 1).findViewById(R.id.select))
        click(mine.viewBind.deleteRl)
        click(main.findViewById(R.id.confirm))
        waitFor("the deletion") { works.adapter?.itemCount == 2 }
        // The backend ids are 1001, 1002 and 1003 in order of creation; deleting row 1 (b) removes
        // 1002.
        assertEquals(setOf("1001", "1003"), server.state.tasks.keys)

        // Select-all marks the two remaining works, and deleting them leaves the empty state.
        click(mine.viewBind.mineTop.allSelect)
        click(mine.viewBind.deleteRl)
        click(main.findViewById(R.id.confirm))
        waitFor("the empty state") { works.findViewById<View>(R.id.emptyTitleTV)?.isShown == true }
        assertTrue(server.state.tasks.isEmpty())
    }

    @Test
    fun withoutGradesTheMuscleSubmitWarns() {
        // The grade request answers with an empty array, so no grade can be chosen.
        server.route("task/muscleLevel") { Reply.ok(JsonArray()) }
        launchMain()
        Nav.navigation(Nav.TASK, mapOf("path" to photo()))
        val task = page<TaskFrag>()
        // Idles once so the empty grade answer has arrived before the submit.
        idle()
        click(task.viewBind.submit)
        assertEquals("请选择肌肉等级~", toasts().last())
    }

    @Test
    fun inReviewModeTheSaveSkipsTheQuestionAndFollowsTheStoredMarkSetting() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Review mode is switched on at the backend, and the stored setting says no AI mark.
        server.state.appReviewStatus = true
        AIGC.hasAiMark = false
        try {
            val main = launchMain()
            signIn()
            server.state.addTask(server.state.users.keys.single(), "muscle", "肌肉美化", false, File(photo()).readBytes(), "a.png")
            Thread.sleep(server.state.settleMillis)
            // Waits until the app has read both the review flag and the audit mode in its score
            // config.
            settle("the review state") { WSClient.appReviewStatus == true && WSClient.scoreConfig()?.auditMode == true }
            val works = tab<MineFragment>(main, 3).viewBind.recyclerView
            waitFor("the work") { works.adapter?.itemCount == 1 }
            click(row(works, 0))
            val result = page<ResultFrag>()
            waitFor("the result") { result.viewBind.contrast.isShown }
            // In review mode a single save click stores the picture, with no VIP page and no
            // question.
            click(result.viewBind.submit)
            waitFor("the save") { toasts().contains("已保存到手机相册~") }
            // The bottom-left pixel equals the plain inverted colour, so no mark was drawn, unlike
            // the first test.
            assertEquals(Color.rgb(55, 215, 215), saved().getPixel(20, 185))
        } finally {
            // Reset in finally so the review flag cannot leak into later tests through the static
            // client.
            WSClient.appReviewStatus = null
        }
    }
}
