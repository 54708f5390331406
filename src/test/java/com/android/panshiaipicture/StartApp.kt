/*
 * Drives one Robolectric session of the whole app against a local BackendServer, which is started
 * before anything else and stopped in a finally block so that a failed launch still frees it.
 * Control passes from the package's launcher intent to a polling loop. That loop keeps replacing
 * the current screen with each newly started activity. The activity that is current when the loop
 * ends is then walked for its texts and rendered into a bitmap.
 */
package com.android.panshiaipicture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer

/**
 * Starts the app (README): the backend stand-in on a local port, the launcher activity pointed at it; prints the
 * texts of the screen it reaches and draws that screen into target/screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RoboConfig(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = BackendServer.start(Config.aesKey(), Config.aesIv())
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // setup() takes the activity through create, start and resume with its launch intent;
            // screen is a var because the loop below swaps it for later activities.
            var screen: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            println("backend: ${server.url()}")
            // The loop runs on wall-clock time for three seconds, about sixty 50 ms passes. Each
            // pass runs what the main looper has queued, then builds any activity the app started,
            // so a screen that forwards to another ends on the last one. The sleep gives
            // background threads time to post their results.
            val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedActivity?.let { next ->
                    screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                }
                Thread.sleep(50)
            }
            val root = screen.window.decorView
            println("screen: ${screen.javaClass.name}")
            // Hidden views drop their whole subtree, TextViews give their text only when it is not
            // blank, and groups concatenate their children in order.
            fun texts(v: View): List<String> = when {
                !v.isShown -> listOf()
                v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
                v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> listOf()
            }
            texts(root).forEach { println("  $it") }
            // Sized from the laid-out decor view; a view with zero width or height makes
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target directory must already
            // exist for outputStream to open the file.
            val png = File("target/screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
