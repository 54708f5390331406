/*
 * Shows the outcome of one generation task named by taskId. loadData polls TaskUtils.loopTask, and
 * each callback goes to applyResult, which stores the latest History in result and switches the
 * page between loading, error and success layouts. Tapping submit passes through blockVip to
 * saveResult, which checks the stored task state and downloads the result file. The AI mark choice
 * then comes from AIGC.hasAiMark in audit mode or from AiMarkAlert otherwise, and onAiMarkChoice
 * writes the image to the album. isDestroy stops late polling callbacks from touching the view.
 */
package com.android.panshiaipicture.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.FragResultBinding
import com.android.panshiaipicture.model.History
import com.android.panshiaipicture.model.TaskUtils
import com.weltetra.core.AIGC
import com.weltetra.core.GlideUtils
import com.weltetra.core.ImageStandard
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.WSClient
import com.weltetra.core.blockVip
import com.weltetra.core.contrast
import com.weltetra.core.empty
import com.weltetra.core.error
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.AiMarkAlert
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch
import java.io.File

/**
 * 结果页面
 */
@Router(event = "结果页面", path = "")
class ResultFrag : BaseFragment<FragResultBinding>() {

    /**
     * Built on first use in saveResult; it is dismissed there on failure, or by onAiMarkChoice
     * once the album write ends or fails.
     */
    private val loadingPopup: LoadingPopupView by lazy {
        load(mContext, "保存中...", false)
    }

    /**
     * Set in onDestroyView so applyResult and the loadData error branch leave viewBind alone
     * afterwards.
     */
    private var isDestroy = false

    @RouterArg
    private var taskId: String? = null

    /**
     * Latest History from polling; it stays null until the first callback and is read by
     * onSubmitClick and saveResult.
     */
    var result: History? = null

    override fun initView() {
        super.initView()
        // For example, a 2400px screen with an 80px status bar and 200dp at 3x (600px) gives a
        // minimum height of 1720px.
        viewBind.imageRoot.setMinHeight(ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - getDp(200))
        viewBind.contrast.contrast(viewBind.image, viewBind.original)
        viewBind.submit.setOnClickListener {
            onSubmitClick(it)
        }
        viewBind.action.setTitle("")
        // The loading layout is shown before any result exists, so the cover load gets a null URL
        // here.
        showLoad()
    }

    override fun loadData() {
        super.loadData()
        // Without a task id no polling starts and the page keeps the loading layout.
        if (taskId.empty()) {
            return
        }
        lifecycleScope.launch {
            try {
                TaskUtils.loopTask(taskId!!) {
                    applyResult(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure that arrives after the view is destroyed is only logged.
                if (isDestroy) return@launch
                error("未查找到任务~")
                viewBind.action.setTitle("")
            }
        }
    }

    override fun onDestroyView() {
        isDestroy = true
        super.onDestroyView()
    }

    private fun applyResult(result: History?) {
        if (isDestroy) return
        // The view changes are posted to the UI thread, whatever thread loopTask calls back on.
        ThreadUtils.runOnUiThread {
            viewBind.action.setTitle(result?.taskName ?: "")
            this.result = result
            // Order matters: isRunnable is tested before isError, so a task flagged as both still
            // shows loading, and a null result shows the error layout.
            when {
                null == this.result -> showError()
                this.result?.isRunnable == true -> showLoad()
                this.result?.isError == true -> showError()
                else -> showSuccess()
            }
        }
    }

    private fun showError() {
        // 屏幕高度减去状态栏和 170dp
        val height = ScreenUtils.getScreenHeight() - getDp(170) - BarUtils.getStatusBarHeight()
        viewBind.image.apply {
            val params = layoutParams
            params.height = height
            layoutParams = params
        }
        viewBind.contrast.gone()
        viewBind.load.gone()
        viewBind.error.visible()
        with(GlideUtils) { viewBind.original.load(result?.coverUrl) }
    }

    private fun showLoad() {
        viewBind.image.apply {
            val params = layoutParams
            params.height = getDp(350)
            layoutParams = params
        }
        with(GlideUtils) { viewBind.original.load(result?.coverUrl) }
        viewBind.contrast.gone()
        viewBind.load.visible()
    }

    private fun showSuccess() {
        viewBind.image.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
        viewBind.ai.visible()
        // The result path is built from taskId and resultData, with an empty string used when
        // resultData is null.
        with(GlideUtils) { viewBind.image.load(TaskUtils.getImagePath(result!!.taskId, result!!.resultData ?: "")) }
        // The original is hidden but still loaded, so the contrast control wired in initView can
        // reveal it.
        viewBind.original.gone()
        with(GlideUtils) { viewBind.original.load(result!!.coverUrl) }
        viewBind.contrast.visible()
        viewBind.load.gone()
        viewBind.error.gone()
    }

    private fun onSubmitClick(view: View) {
        // With no result yet there is nothing to save, so the VIP check is skipped.
        if (null == result) {
            error("未查找到任务~")
            return
        }
        blockVip {
            saveResult()
        }
    }

    private fun saveResult() {
        // The same precedence as applyResult: running first, then error, then missing data.
        if (result?.isRunnable == true) {
            tip("任务进行中~")
            return
        }
        if (result?.isError == true) {
            warn("任务处理失败~")
            return
        }
        // resultData that is null or empty counts as nothing to save.
        if (StringUtils.isEmpty(result?.resultData)) {
            error("保存失败~")
            return
        }
        loadingPopup.show()
        lifecycleScope.launch {
            try {
                val file =
                    TaskUtils.download(result!!.taskId, result!!.resultData!!)
                if (file == null || !FileUtils.isFileExists(file)) {
                    loadingPopup.dismiss()
                    error("保存失败~")
                    return@launch
                }
                // A missing score config counts as not audit mode, so the user is asked through
                // AiMarkAlert.
                val isAuditMode = WSClient.scoreConfig()?.auditMode ?: false
                if (isAuditMode) {
                    onAiMarkChoice(file, AIGC.hasAiMark)
                } else {
                    AiMarkAlert.show(mContext) { bindAiMark -> onAiMarkChoice(file, bindAiMark) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadingPopup.dismiss()
                error("保存失败~")
            }
        }
    }

    private fun onAiMarkChoice(file: File, bindAiMark: Boolean) {
        lifecycleScope.launch {
            try {
                val image = when (bindAiMark) {
                    true -> with(ImageStandard) { file.absolutePath.addAiMask(R.drawable.ic_ai_create) }
                    false -> file.absolutePath
                }
                // If addAiMask yields null, save2Album is skipped and saveAlbum stays null, which
                // is then reported as a failure.
                val saveAlbum = with(ImageStandard) { image?.save2Album() }
                loadingPopup.dismiss()
                // The save only counts as a success when the returned album path exists as a file.
                if (FileUtils.isFileExists(saveAlbum)) {
                    success("已保存到手机相册~")
                } else {
                    error("保存失败~")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadingPopup.dismiss()
                error("保存失败~")
            }
        }
    }
}
