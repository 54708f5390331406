/*
 * Runs the client side of server-generated photo-to-video tasks: it submits the job, polls the
 * task until it leaves the running state, downloads the result to a per-task file and notifies
 * registered listeners. photo2Video merges the input images with picToOne, posts the multipart
 * request and answers its callback. It then calls loopTask, which re-queries every 20 seconds and
 * hands the finished output URL to download. download and getImagePath share getTaskFile's naming,
 * so a result already on disk is reused instead of fetched again.
 */
package com.android.panshiaipicture.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.android.panshiaipicture.App
import com.android.panshiaipicture.NetWork.Api
import com.android.panshiaipicture.ui.Nav
import com.weltetra.core.WSClient
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetworkClient
import com.weltetra.network.PartUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TaskUtils {

    const val CODE_EFFECT="cz_simple"
    const val CODE_MUSCLE = "muscle" //男性美化
    /**
     * Passed to Nav.showExample when a photo-to-video submission is rejected.
     */
    const val CODE_P_V="photoToVideo"

    /**
     * Returns the cached file when one exists for this task; otherwise it streams the response
     * body into that file. A failed HTTP response throws IOException, while a successful one with
     * no body shows a toast and returns null.
     */
    suspend fun download(taskId: String, url:String, isVideo:Boolean=false): File? {
        val file = getTaskFile(taskId, url, isVideo)
        if (FileUtils.isFileExists(file)) {
            return file
        }

        val response = NetworkClient.api().download(url)
        if (response?.isSuccessful == true) {
            val body = response.body()
            return if (body == null) {
                ToastUtils.showShort("下载内容为空!")
                null
            } else {
                try {
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: IOException) {
                    // A broken copy leaves no partial file for the existence check above to return.
                    file.delete()
                    throw e
                }
                file
            }
        }
        throw IOException(if (isVideo) "下载视频失败!" else "下载图片失败!")
    }

    fun getImagePath(taskId: String, url: String):String {
        val file = getTaskFile(taskId, url)
        if (FileUtils.isFileExists(file)) return file.absolutePath
        return url
    }

    fun getTaskFile(taskId: String, url:String, isVideo: Boolean=false): File {
        // The extension comes from the URL suffix only: a URL ending in .png gives png, while
        // .webp or a URL ending in a query string falls back to jpg. isVideo overrides this with
        // mp4.
        val ext = if (isVideo) "mp4" else if (url.endsWith(".png")) "png" else if (url.endsWith(".jpeg")) "jpeg" else "jpg"
        // The name depends only on the task id and extension, so repeated calls for one task
        // resolve to the same path.
        return File(PathUtils.getFilesPathExternalFirst(), "IMG${taskId}.$ext")
    }

    /**
     * 轮询任务状态, 未完成时回调当前记录并继续轮询
     * @param taskId 任务id
     * @return 成功为(1, 文件路径), 失败/错误为(-1, 提示信息)
     */
    suspend fun loopTask(taskId:String, isVideo:Boolean=false, block:((History?)->Unit)?=null): Pair<Int, String> {
        // Double quotes are removed from the id sent to queryTask and to every later poll.
        val id = taskId.replace("\"", "")
        return withContext(Dispatchers.IO) {
            val res = Api.get().queryTask(id)
            if (!res.success) {
                block?.invoke(null)
                Pair(-1, res.message)
            } else {
                // generateStatus picks the branch: 0 means still running, 1 means finished, and
                // anything else, including a missing value, is treated as a failure.
                val stage:Int? = JUtils.parse(res.data, Int::class.java, "generateStatus")
                when (stage) {
                    0 -> {
                        block?.invoke(JUtils.parse(res.data, History::class.java))
                        // Each pending round waits 20 seconds and then recurses, so the caller
                        // gets a result only once the task leaves status 0; block sees the
                        // in-progress record on every round.
                        delay(20.seconds)
                        loopTask(id, isVideo, block)
                    }

                    1 -> {
                        val output: String? = JUtils.parse(res.data, String::class.java, "resultData")
                        val history: History? = JUtils.parse(res.data, History::class.java)
                        Logs.i("SHttp", "output:$output")
                        if (output == null) {
                            // The record is passed on with generateStatus 2 because the server
                            // reported it finished but gave no output to fetch.
                            block?.invoke(history?.copy(generateStatus = 2))
                            Pair(-1, "图片下载失败~")
                        }else {
                            // An IOException thrown by download is not caught here and propagates
                            // out of loopTask.
                            val file=download(taskId, output, isVideo)
                            if (file!=null && FileUtils.isFileExists(file)){
                                block?.invoke(history)
                                Pair(1, file.absolutePath)
                            }else {
                                block?.invoke(history?.copy(generateStatus = 2))
                                Pair(-1, "图片下载失败~")
                            }
                        }
                    }

                    else -> {
                        block?.invoke(null)
                        Pair(-1, res.message)
                    }
                }
            }
        }
    }

    fun photo2Video(path:String, end:String?, prompt:String, duration: String="5", hasMusic:Boolean=true,
                    callback: (Boolean, String, String) -> Unit) {
        // Runs on the application-wide scope, so the work is not tied to the calling screen;
        // callback runs on the main thread at most once.
        App.scope.launch {
            // Set once the callback has the submission's answer, so a later polling error does not
            // answer again.
            var answered = false
            try {
                val api= Api.get()
                val promptBody = PartUtils.toRequestBody(prompt)
                val pic = picToOne(path, end)
                val picRequestBody = PartUtils.toRequestBody(File(pic), "file")
                val durationBody = PartUtils.toRequestBody(duration)
                val hasMusicBody = PartUtils.toRequestBody(if (hasMusic) "1" else "0")
                val result = api.photoToVideo(promptBody, picRequestBody, durationBody, hasMusicBody)

                withContext(Dispatchers.Main) {
                    if (result.success) {
                        updateTask("")
                        WSClient.fetchAndUpdateScore()
                        if (WSClient.appReviewStatus==true) {
                            // While the review flag is on, each successful submission counts this
                            // stored value down, floored at 0. An unset key (default 20) becomes
                            // 19, and a stored 0 stays 0.
                            val re = MMKVUtils.int("scoreReviewStatus", 20) - 1
                            MMKVUtils.put("scoreReviewStatus", if (re < 0) 0 else re)
                        }
                    }else Nav.showExample(result.code, ActivityUtils.getTopActivity(), CODE_P_V, path)
                    answered = true
                    // On success the second argument is the new task id; on failure it is the
                    // numeric error code as text.
                    callback.invoke(result.success, if (result.success) result.data else result.code.toString(), result.message)
                }

                if (result.success) {
                    delay(2.seconds)

                    val result1 = loopTask(result.data, true)

                    // loopTask only returns 1 or -1, so listeners get the task id whether polling
                    // succeeded or failed.
                    if (abs(result1.first) == 1) withContext(Dispatchers.Main) {
                        updateTask(result.data)
                    }
                }
            }catch (e:Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Errors from merging, the request or polling report code "1" only if the
                    // submission result had not been delivered yet.
                    if (!answered) callback.invoke(false, "1", e.message ?: "任务生成失败~")
                    updateTask("")
                }
            }
        }
    }

    /**
     * 将两张图片按相同高度左右拼接为一张, 第二张为空时直接返回第一张
     */
    private suspend fun picToOne(url1:String, url2:String?):String {
        return withContext(Dispatchers.IO) {
            if (url2==null) url1 else {
                val bitmap1 = ImageUtils.getBitmap(url1)
                val bitmap2 = ImageUtils.getBitmap(url2)

                // Example: bitmap1 is 1000x2000 and bitmap2 is 500x1000. dHeight is 2000, and
                // because bitmap1 is taller, dWidth = 2000*500/1000 = 1000. The integer division
                // truncates any fraction.
                val dHeight = max(bitmap1.height, bitmap2.height)
                val dWidth = if (bitmap1.height>=bitmap2.height)
                    dHeight*bitmap2.width/bitmap2.height else
                    dHeight*bitmap1.width/bitmap1.height

                // The canvas is dWidth plus the width of the unscaled (taller) image: with the
                // numbers above 1000 + 1000 = 2000 wide and 2000 high.
                val combinedBitmap = Bitmap.createBitmap(dWidth+(if (bitmap1.height>=bitmap2.height) bitmap1.width else bitmap2.width), dHeight,
                    Bitmap.Config.ARGB_8888)

                val canvas = Canvas(combinedBitmap)
                // The taller image is drawn at its own size, and the other is stretched to dWidth
                // by dHeight beside it. The first image is always on the left; with equal heights
                // neither image is scaled.
                canvas.drawBitmap(bitmap1, Rect(0, 0, bitmap1.width, bitmap1.height),
                    if (bitmap1.height==dHeight) Rect(0, 0, bitmap1.width, bitmap1.height) else Rect(0, 0, dWidth, dHeight), null)
                canvas.drawBitmap(bitmap2, Rect(0, 0, bitmap2.width, bitmap2.height),
                    if (bitmap1.height==dHeight) Rect(bitmap1.width, 0, bitmap1.width+dWidth, dHeight)
                    else Rect(dWidth, 0, dWidth+bitmap2.width, bitmap2.height), null)

                // The sources can be freed here because their pixels are already on
                // combinedBitmap. The save call is also told to recycle the combined bitmap.
                bitmap1.recycle()
                bitmap2.recycle()

                // The millisecond timestamp gives each merge its own file name.
                val pic = "${PathUtils.getFilesPathExternalFirst()}/combined_${TimeUtils.getNowMills()}.jpg"
                if (ImageUtils.save(combinedBitmap, pic, Bitmap.CompressFormat.JPEG, true))
                pic else throw Exception("图片处理失败")
            }
        }
    }

    /**
     * Passes the id to every registered listener. It is an empty id after a successful submission
     * or on an error, and the task id once polling has ended.
     */
    fun updateTask(id:String) {
        SpecialTaskUtils.listener.forEach {
            it.invoke(id)
        }
    }

}
