/*
 * Base class for the app's Robolectric tests. Before each test it clears SPUtils and the signed-in
 * user and starts a BackendServer with Config's AES key and IV; after each test it logs out and
 * stops the server. Helpers drive the main looper (idle once, or waitFor, which polls a condition
 * until a timeout), turn the last started Intent into a live activity, and walk the launcher and
 * SMS login paths that the subclasses build on.
 */
package com.android.panshiaipicture

import android.app.Activity
import android.os.Looper
import android.view.View
import com.android.panshiaipicture.ui.Activity.MainActivity
import com.android.panshiaipicture.ui.Activity.SplashActivity
import com.blankj.utilcode.util.SPUtils
import com.weltetra.core.LoginUtils
import com.weltetra.core.userData
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Shared set-up of the app's tests: the backend stand-in, the looper, started activities, a signed-in user. */
abstract class AppTest {
    lateinit var server: BackendServer
    val app get() = RuntimeEnvironment.getApplication()

    /** Each test starts on a fresh device: the privacy answer and the user outlive a test in static caches. */
    @Before
    fun startBackend() {
        SPUtils.getInstance().clear()
        userData.value = null
        // Passing Config's key and IV gives the app and the server the same key material.
        server = BackendServer.start(Config.aesKey(), Config.aesIv())
    }

    @After
    fun stopBackend() {
        // Logging out before the server stops leaves no signed-in user for the next test.
        Config.logout()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds: network answers come from other threads. */
    fun waitFor(what: String = "the app", timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The loop idles and then checks the condition, sleeping 20 ms between rounds. With the
        // default 15_000 ms, a condition that never holds ends in an IllegalStateException naming
        // what.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Builds the activity the app started last, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> nextActivity(): T {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")
        // The class comes from the Intent's component, so T must match the activity that was
        // actually started, or the unchecked cast fails where the result is used.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts the app at its launcher, accepts the privacy dialog and returns the main screen. */
    fun launchMain(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            .findViewById<View>(R.id.confirm).performClick()
        return nextActivity<MainActivity>().also { idle() }
    }

    /** Signs [phone] in through the app's own SMS login, with the code the backend sent. */
    fun signIn(phone: String = "13800000001") {
        var status = 0
        // sendCode returns the code the backend issued, so the login goes through the real
        // request. The callback's first argument becomes status; waitFor accepts any nonzero
        // value, and only 1 passes the check.
        LoginUtils.smsLogin(phone, server.state.sendCode(phone)) { s, _ -> status = s }
        waitFor("the login") { status != 0 }
        check(status == 1) { "login failed: $status" }
    }
}
