/*
 * Routes integer screen codes to their destinations. The fragment method maps a code and its
 * launching Intent to a new fragment, copying selected extras into an argument map passed to
 * instance, and returns null for unknown codes. Navigation starts ApplyVipActivity directly for
 * VIP and sends every other code through the WSClient route "common/custom" with optional
 * arguments. The codeToast and showExample methods turn server result codes 109, 110 and 111 into
 * actions, and fall back to a message for any other code. These actions are a login route, a short
 * loading wait followed by the example screen, and a VIP prompt.
 */
package com.android.panshiaipicture.ui

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import androidx.collection.arrayMapOf
import androidx.fragment.app.Fragment
import com.android.panshiaipicture.App
import com.android.panshiaipicture.model.Effect
import com.android.panshiaipicture.model.History
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.fragment.LoginFrag
import com.android.panshiaipicture.ui.fragment.PreferenceFrag
import com.android.panshiaipicture.ui.fragment.VideoFrag
import com.weltetra.core.WSClient
import com.weltetra.core.error
import com.weltetra.core.instance
import com.weltetra.core.load
import com.weltetra.core.warn
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Nav {

    /**
     * Codes 7 through 13 have no case in the fragment method, so they yield null there.
     */
    const val LOGIN = 1
    const val TASK = 2
    const val RESULT = 3
    const val AISET = 4
    const val VIDEO = 5
    const val VIP = 6
    const val VIDEO_RESULT = 14
    const val EXAMPLE = 15

    /**
     * The suppression covers the pre-TIRAMISU getSerializableExtra(String) calls below.
     */
    @Suppress("DEPRECATION")
    fun fragment(code: Int, intent: Intent): Fragment? {
        return when (code) {
            LOGIN -> LoginFrag()
            TASK -> {
                val args = arrayMapOf<String, Any?>()
                // Temp is added only when the extra exists, and it must then deserialize to an
                // Effect for the cast to succeed.
                if (intent.hasExtra("temp")) {
                    args["temp"] = (if (SDK_INT >= TIRAMISU)
                        intent.getSerializableExtra("temp", Effect::class.java)
                    else intent.getSerializableExtra("temp")) as Effect
                }
                // Path is always put, holding null when the extra is missing.
                args["path"] = intent.getStringExtra("path")
                instance(TaskFrag::class.java, args)
            }
            RESULT -> {
                val args = arrayMapOf<String, Any?>()
                args["taskId"] = intent.getStringExtra("taskId")
                instance(ResultFrag::class.java, args)
            }
            AISET -> PreferenceFrag()
            VIDEO -> {
                val args = arrayMapOf<String, Any?>()
                // Prompt is added only when present, so VideoFrag may receive an empty map.
                if (intent.hasExtra("prompt")) {
                    args["prompt"] = intent.getStringExtra("prompt")
                }
                instance(VideoFrag::class.java, args)
            }
            VIDEO_RESULT -> {
                val history = if (SDK_INT >= TIRAMISU)
                    intent.getSerializableExtra("data", History::class.java)
                else intent.getSerializableExtra("data")
                // This case has no hasExtra guard, so "data" must be present as a History.
                instance(VideoResultFrag::class.java, mapOf("data" to history as History))
            }
            EXAMPLE -> {
                val args = arrayMapOf<String, Any?>()
                // Path is optional here, but title is always put, possibly as null.
                if (intent.hasExtra("path")) {
                    args["path"] = intent.getStringExtra("path")
                }
                args["title"] = intent.getStringExtra("title")
                instance(ExampleFrag::class.java, args)
            }
            else -> null
        }
    }

    /**
     * VIP bypasses WSClient and ignores argument.
     */
    fun navigation(navType: Int = 0, argument: Map<String, Any>? = null) {
        if (navType == VIP) {
            ActivityUtils.startActivity(ApplyVipActivity::class.java)
            return
        }
        WSClient.navigation("common/custom", navType, argument)
    }

    /**
     * Codes 109 to 111 show nothing. Any other code shows msg, or a generic task-failed text when
     * msg is null.
     */
    fun String.codeToast(msg: String?) {
        when (this) {
            "109" -> {

            }
            "110" -> {

            }
            "111" -> {

            }
            else -> {
                error(msg ?: "任务处理失败~")
            }
        }
    }

    /**
     * The extension and member forms would share one JVM signature, because the receiver becomes
     * the first parameter. The distinct JvmName avoids that clash.
     */
    @JvmName("codeToastOf") fun codeToast(code: String, msg: String?) = code.codeToast(msg)

    /**
     * Same clash: the Int receiver becomes the first JVM parameter.
     */
    @JvmName("showExampleOf") fun showExample(code: Int, context: Context, codeStr: String, path: String? = null, msg: String? = null) = code.showExample(context, codeStr, path, msg)

    /**
     * The receiver is the result code, while the code parameter is a feature key used only to pick
     * the example title.
     */
    fun Int.showExample(context: Context, code: String, path: String? = null, msg: String? = null) {
        when (this) {
            109 -> WSClient.navigation("common/login")
            110 -> {
                val loadingPopup = context.load("生成中，预计生成需要2分钟~")
                loadingPopup.show()
                // The popup stays for 2000 ms. The dismiss and the navigation then run on Main
                // because they touch UI.
                App.scope.launch {
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        loadingPopup.dismiss()
                        val args = arrayMapOf<String, Any>()
                        // For example, "photoToVideo" gives the image-to-video title, "cz_simple"
                        // gives image-to-image, and any other key gives the muscle title.
                        args["title"] = when (code) {
                            "photoToVideo" -> "图生视频"
                            "cz_simple" -> "图生图"
                            else -> "肌肉"
                        }
                        // Path is added only when non-null, so ExampleFrag otherwise loads no
                        // image.
                        path?.run { args["path"] = this }
                        navigation(EXAMPLE, args)
                    }
                }
            }
            111 -> {
                // The warning reports insufficient member points. Navigation with VIP then opens
                // ApplyVipActivity.
                warn("会员积分不足，请充值会员/积分继续使用~")
                navigation(VIP)
            }
            else -> {
                // Other codes warn only when msg is non-null.
                msg?.run { warn(this) }
            }
        }
    }
}
