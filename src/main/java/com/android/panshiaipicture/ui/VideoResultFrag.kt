/*
 * Shows the result of one generation task passed in as a History and lets the user play it or save
 * it to the gallery. loadData picks one of three layouts from the task state: a loading view over
 * a blurred cover while running, an error view over a blurred cover on failure, or the video
 * player otherwise. The save button downloads the result through TaskUtils and copies it into a
 * public media folder, with a modal loading popup shown for the whole coroutine.
 */
package com.android.panshiaipicture.ui

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player

import com.android.panshiaipicture.databinding.FragVideoResultBinding
import com.android.panshiaipicture.model.History
import com.android.panshiaipicture.model.TaskUtils
import com.weltetra.core.GlideUtils
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.error
import com.weltetra.core.gone
import com.weltetra.core.invisible
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.tip
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.wslib.exo.EPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.impl.LoadingPopupView

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.coroutines.launch

import java.io.File

@Router(event = "视频结果", path = "")
class VideoResultFrag : BaseFragment<FragVideoResultBinding>() {

    /**
     * Filled by the router before loadData runs; while it is null both loading and saving stop
     * early.
     */
    @RouterArg
    @JvmField
    var data: History? = null
    private var isDestroy = false

    /**
     * Built on first use, so the player view is only wrapped once loadData reaches the finished
     * branch or the user taps the video.
     */
    private val player: EPlayer by lazy {
        EPlayer(viewBind.player).apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // Keeps the play overlay in step with the real playback state, including
                    // pauses that come from the player itself.
                    viewBind.play.visible(!isPlaying)
                }
            })
        }
    }

    private val blurOptions: RequestOptions
        get() = RequestOptions.bitmapTransform(BlurTransformation(3, 20))

    /**
     * Checks run in a set order: a null task does nothing, a running task gives a tip, a failed
     * task gives a warning, and an empty result gives an error.
     */
    private fun saveResult(view: View) {
        if (data == null) return
        if (data?.isRunnable == true) {
            tip("任务进行中~")
            return
        }
        if (data?.isError == true) {
            warn("任务处理失败~")
            return
        }
        if (StringUtils.isEmpty(data?.resultData)) {
            error("保存失败~")
            return
        }
        lifecycleScope.launch {
            loadingPopup.show()
            try {
                // Safe to force-unwrap here because the checks above return on a null task.
                val oData = data!!
                val file = TaskUtils.download(oData.taskId, oData.resultData ?: "", true)
                // The download call returns a path, so success is judged by whether that file
                // exists, not by a return flag.
                if (!FileUtils.isFileExists(file)) {
                    loadingPopup.dismiss()
                    warn("保存失败~")
                    return@launch
                }
                // Try the first target directory, then fall back to the second
                val path = File(PathUtils.getExternalMoviesPath(), FileUtils.getFileName(file))
                if (FileUtils.copy(file, path)) {
                    // Lets the media scanner index the copy so it appears in the gallery.
                    FileUtils.notifySystemToScan(path)
                    loadingPopup.dismiss()
                    success("已保存到相册~")
                } else {
                    val path2 = File(PathUtils.getExternalDcimPath(), FileUtils.getFileName(file))
                    if (FileUtils.copy(file, path2)) {
                        FileUtils.notifySystemToScan(path2)
                        loadingPopup.dismiss()
                        success("已保存到相册~")
                    } else {
                        loadingPopup.dismiss()
                        warn("保存失败~")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadingPopup.dismiss()
                warn("保存失败~")
            }
        }
    }

    /**
     * Built once and shown again for every save.
     */
    private val loadingPopup: LoadingPopupView by lazy { mContext.load("保存中...", false) }

    private val blurredCoverOptions: RequestOptions
        get() = RequestOptions.bitmapTransform(BlurTransformation(3, 20))

    private fun togglePlayback(view: View) {
        if (player.isPlaying) {
            player.handPause()
        } else {
            player.play()
        }
    }

    override fun initView() {
        super.initView()
        viewBind.save.setOnClickListener { saveResult(it) }
        viewBind.player.setOnClickListener { togglePlayback(it) }
    }

    override fun loadData() {
        super.loadData()
        try {
            if (data == null) {
                error("未查找到任务~")
                return
            }
            viewBind.action.title = data?.taskName
            // A running task hides the player so that only the loading view and the blurred cover
            // show.
            if (data?.isRunnable == true) {
                viewBind.player.invisible()
                viewBind.ai.gone()
                viewBind.error.gone()
                viewBind.load.visible()
                if (!StringUtils.isEmpty(data?.coverUrl)) {
                    GlideUtils.load(viewBind.preview, data?.coverUrl) { blurredCoverOptions }
                }
            } else if (data?.isError == true) {
                if (!StringUtils.isEmpty(data?.coverUrl)) {
                    GlideUtils.load(viewBind.preview, data?.coverUrl) { blurOptions }
                }
                viewBind.ai.gone()
                viewBind.load.gone()
                viewBind.error.visible()
            } else {
                viewBind.ai.visible()
                // A null result makes the !! throw, and the catch below reports it with the same
                // message as a missing task.
                player.ready(data?.resultData!!, true)
                viewBind.player.visible()
                viewBind.load.gone()
                viewBind.error.gone()
                // The cover preview is hidden because the player now shows the video itself.
                viewBind.preview.gone()
                viewBind.play.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error("未查找到任务~")
        }
    }


    override fun onDestroyView() {
        isDestroy = true
        super.onDestroyView()
    }
}
