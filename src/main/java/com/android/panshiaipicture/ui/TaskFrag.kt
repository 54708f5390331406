/*
 * Lets the user pick a photo and submit it as a generation task, either as a muscle job with a
 * chosen grade or, when an Effect template arrives through the router, as an effect job. The
 * router fills path and temp. initView sizes the image area and wires the clicks. loadData fetches
 * grades only in muscle mode and feeds them to a lazily attached horizontal adapter. Picking from
 * the gallery replaces path and reloads the preview. submit validates the input and posts a
 * multipart request in a lifecycle coroutine, finishing the activity on success.
 */
package com.android.panshiaipicture.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.panshiaipicture.NetWork.Api
import com.android.panshiaipicture.NetWork.Bean.MuscleGrade
import com.android.panshiaipicture.databinding.FragTaskBinding
import com.android.panshiaipicture.databinding.ItemMuscleGradeBinding
import com.android.panshiaipicture.model.Effect
import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.PhotoSelector
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.WSClient
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.load
import com.weltetra.core.tip
import com.weltetra.core.warn
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetworkClient
import com.weltetra.network.PartUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.impl.LoadingPopupView
import java.io.File
import kotlinx.coroutines.launch

@Router(event = "开启任务", path = "")
class TaskFrag : BaseFragment<FragTaskBinding>() {
    /**
     * Set by the router and replaced by gallery selection; when null or empty, submit stops with a
     * warning.
     */
    @RouterArg
    private var path: String? = null

    /**
     * Currently highlighted grade, compared by equality in both the item binder and onItemClick;
     * set to the first grade when the list loads.
     */
    private var select: MuscleGrade? = null

    /**
     * When non-null the screen runs in template mode: template title, smaller height offset, no
     * grade list and the effect endpoint instead of the muscle one.
     */
    @RouterArg(key = "temp")
    private var temp: Effect? = null

    /**
     * Attaching the adapter happens on first access, which is the grade-list callback in loadData,
     * so the recycler view stays unwired in template mode.
     */
    private val adapter: BVQuickAdapter<MuscleGrade, ItemMuscleGradeBinding> by lazy {
        val adapter = BVQuickAdapter<MuscleGrade, ItemMuscleGradeBinding>(
            { ItemMuscleGradeBinding.inflate(it) },
            { it.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT }
        ) { binding, _, grade ->
            GlideUtils.loadRound(binding.image, grade.type_img_url, 8.dp)
            binding.title.text = grade.type_name
            // Only the selected grade gets a 1dp border, so a change of select must be followed by
            // notifyItemChanged for both the old and new rows.
            binding.border.shapeDrawableBuilder.setStrokeSize(if (grade == select) 1.dp else 0).intoBackground()
        }
        adapter.attach(viewBind.recyclerView, LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
        adapter
    }

    private val selector: PhotoSelector by lazy {
        PhotoSelector(this)
            .selectSave(false)
            .setListener(::onPhotoSelected)
    }

    /**
     * Shared loading popup, shown while a request runs and again when the exit confirmation is
     * cancelled.
     */
    private val load: LoadingPopupView by lazy {
        mContext.load("生成中...", false)
    }

    override fun initData() {
        super.initData()
        // Registered with the fragment as lifecycle owner, so the callback goes away with it;
        // while isStart is true it asks for confirmation instead of finishing straight away.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@TaskFrag.isStart) {
                    Alert.show(
                        this@TaskFrag.mContext,
                        content = "退出后任务将在后台运行，是否退出?",
                        cancel = { load.show() }
                    ) {
                        exitApp()
                    }
                } else {
                    activity?.finish()
                }
            }
        })
    }

    private var isStart = false

    private fun exitApp() {
        // Clears every pending callback and message on the main handler so posted work does not
        // run after the activity finishes.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(null)
        activity?.finish()
    }

    override fun initView() {
        super.initView()
        // Screen height minus status bar minus 270dp (grade list shown) or 200dp (template mode);
        // for example 2400 - 80 - 810 = 1510px at density 3, used as the image root's minimum
        // height.
        val height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - if(temp == null) 270.dp else 200.dp
        if(temp == null) {
            viewBind.action.setTitle("肌肉")
        } else {
            viewBind.action.setTitle(temp!!.tplName)
        }
        // Without a photo the image gets a fixed 350dp placeholder height.
        if (StringUtils.isEmpty(path)) {
            val layoutParams = viewBind.image.layoutParams
            layoutParams.height = 350.dp
            viewBind.image.layoutParams = layoutParams
        } else {
            loadImage()
        }
        viewBind.image.setOnClickListener { openGallery(it) }
        viewBind.imageRoot.setMinHeight(height)
        // Debounced so a fast double tap cannot submit twice.
        ClickUtils.applySingleDebouncing(viewBind.submit) { onSubmitClick(it) }
    }

    override fun loadData() {
        super.loadData()
        if(temp == null)
            NetworkClient.cacheReq(
                Api.get().muscleLevel(),
                "MuscleGrade",
                object : TypeToken<List<MuscleGrade>>() {}.type
            ) { list: List<MuscleGrade>?, _: String ->
                if (!list.isNullOrEmpty()) {
                    // Preselecting before submitList lets the first row bind with its border.
                    select = list.first()
                }
                adapter.submitList(list)
            }
    }

    private fun loadImage() {
        // Nothing to load until a photo path exists.
        val path = this@TaskFrag.path ?: return
        // Height-to-width ratio of the area available for the picture
        val slr = (ScreenUtils.getScreenHeight() - 270.dp - BarUtils.getStatusBarHeight()).toFloat() / (ScreenUtils.getScreenWidth() - 80.dp)
        GlideUtils.loadListener(viewBind.image, path) {
            it ?: return@loadListener
            viewBind.image.setImageDrawable(it)
            val f = it.intrinsicHeight.toFloat() / it.intrinsicWidth
            val layoutParams = viewBind.image.layoutParams
            // If the picture is proportionally shorter than the area, it wraps its content;
            // otherwise its height becomes the area width times its ratio, e.g. 1080 - 240 = 840px
            // wide with f = 1.5 gives 1260px.
            if (f < slr) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height =
                    ((ScreenUtils.getScreenWidth() - 80.dp) * f).toInt()
            }
            viewBind.image.layoutParams = layoutParams
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<MuscleGrade, *>,
        @Suppress("UNUSED_PARAMETER") view: View,
        position: Int
    ) {
        val mItem = adapter.getItem(position)
        // Tapping the already selected grade does nothing.
        if (select == mItem) return
        val oldP = adapter.items.indexOf(select)
        // select is updated before the notify calls so the rebinds read the new value.
        select = mItem
        adapter.notifyItemChanged(oldP)
        adapter.notifyItemChanged(position)
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (StringUtils.isEmpty(path)) {
            warn("未选择图片~")
            return
        }
        // A grade is required only in muscle mode; template mode needs just the photo.
        if(temp == null && select == null) {
            warn("请选择肌肉等级~")
            return
        }
        submit()
    }

    private fun openGallery(@Suppress("UNUSED_PARAMETER") view: View) {
        selector.gallery()
    }

    private fun submit() {
        // The coroutine is tied to the fragment's lifecycle. The popup is shown first and
        // dismissed on the success, failure and exception paths.
        lifecycleScope.launch {
            load.show()
            try {
                // Muscle mode sends the image plus the grade's textStr, steps and denoise as text
                // parts; template mode sends the image plus the template id.
                val response = if (temp == null) {
                    Api.get().muscle(
                        PartUtils.toRequestBody(File(path!!), "image"),
                        PartUtils.toRequestBody(select!!.textStr),
                        PartUtils.toRequestBody(select!!.steps.toString()),
                        PartUtils.toRequestBody(select!!.denoise.toString()),
                    )
                } else {
                    Api.get().effect(
                        PartUtils.toRequestBody(File(path!!), "image"),
                        PartUtils.toRequestBody(temp!!.tplId)
                    )
                }

                if (response.success) {
                    WSClient.fetchAndUpdateScore()
                    if (WSClient.appReviewStatus == true) {
                        // Stored counter defaults to 20 and is decremented per successful submit
                        // but never stored below 0, so 1 becomes 0 and 0 stays 0.
                        val l = MMKVUtils.int("scoreReviewStatus", 20) - 1
                        if (l < 0) {
                            MMKVUtils.put("scoreReviewStatus", 0)
                        } else {
                            MMKVUtils.put("scoreReviewStatus", l)
                        }
                    }
                    // Each registered listener receives the response data.
                    SpecialTaskUtils.listener.forEach {listener ->
                        listener.invoke(response.data)
                    }
                    load.dismiss()
                    tip("任务提交生成，请到记录页面等待作品生成~")
                    Bus.post(1, 3)
                    activity?.finish()
                } else {
                    load.dismiss()
                    // On failure the mode string "muscle" or "cz_simple" is passed along with the
                    // code, path and message.
                    Nav.showExample(
                        response.code,
                        mContext,
                        if (temp == null) "muscle" else "cz_simple",
                        path,
                        response.message
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to a generic warning when the exception has no message.
                warn(e.message ?: "任务处理失败~")
                load.dismiss()
            }
        }
    }

    private fun onPhotoSelected(list: ArrayList<LocalMedia>) {
        val pic = list.first()
        // Only the first selected item is used; its path replaces any earlier photo.
        path = pic.availablePath
        loadImage()
    }
}
