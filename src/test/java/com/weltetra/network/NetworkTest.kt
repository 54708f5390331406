package com.weltetra.network

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.Reply

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /** The app's settings as a test gives them: the base URL is the setting the backend stand-in publishes. */
    class TestConfig : NetConfig() {
        override fun url() = System.getProperty(BackendServer.URL_PROPERTY)!!
        override fun appId() = "test-app"
        override fun appKey() = "test-key"
        override fun appSecret() = "test-secret"
        override fun aesKey() = AES_KEY
        override fun aesIv() = AES_IV
        override fun platformCode() = "android"
    }

    private lateinit var server: BackendServer
    private val api get() = NetworkClient.api()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the registry's main-thread checks; setUp moves it to RESUMED before
        // every request bound to it with get.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        server = BackendServer.start(AES_KEY, AES_IV)
        NetConfig.instance = TestConfig()
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        NetConfig.instance?.logout()
        server.stop()
    }

    /**
     * Polls done every 10 ms for up to 20 s, idling the main looper each time so that results
     * posted to it are delivered.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun smsCodeSentToTheNumberLogsInAndAnotherIsRefused() {
        val phone = "13800000001"
        var sent = false
        api.sendCode(phone).get(owner, onSucc = { sent = true })
        waitFor { sent }
        // The sent code is taken straight from the server's state.
        val code = server.state.codes[phone]!!

        var refused: String? = null
        // The next number wrapped to six digits, so it differs from any six-digit code: 123456
        // gives 123457 and 999999 gives 000000.
        val wrong = String.format("%06d", (code.toInt() + 1) % 1_000_000)
        api.loginBySms(phone, wrong).get(owner, onSucc = {}, onError = { refused = it })
        waitFor { refused != null }
        assertEquals("验证码错误", refused)

        var login: ResponseWrapper? = null
        api.loginBySms(phone, code).get(owner, onSucc = { login = it })
        waitFor { login != null }
        // The user id from the login answer is stored in the config before getUserInfo is sent.
        NetConfig.instance!!.setUserId(JUtils.parse<String>(login!!.data, String::class.java, "userId")!!)

        var info: ResponseWrapper? = null
        api.getUserInfo().get(owner, onSucc = { info = it })
        waitFor { info != null }
        assertEquals(phone, JUtils.parse<String>(info!!.data, String::class.java, "mobile"))
    }

    @Test
    fun cacheReqDeliversTheCachedValueWhenTheRequestFails() {
        val urls = mutableListOf<String?>()
        val readUrl: (String) -> String = { JUtils.parse<String>(it, String::class.java, "url")!! }
        // Issues one cacheReq under the key test_url and waits for exactly one more callback.
        fun request(useCache: Boolean) {
            NetworkClient.cacheReq<String>(api.serviceTips(2), "test_url", String::class.java, useCache, readUrl) { url, _ ->
                urls += url
            }
            val count = urls.size
            waitFor { urls.size == count + 1 }
        }

        request(true)
        // The first request goes to the network; the url ends with the config's app id and the
        // argument 2.
        assertTrue(urls[0]!!.endsWith("tempweb/view/test-app/2"))
        // From here on app/service answers 500. With useCache the url stored by the first call
        // comes back, and without it the callback gets null.
        server.route("app/service") { Reply.raw(500, "text/plain", ByteArray(0)) }
        request(true)
        assertEquals(urls[0], urls[1])
        request(false)
        assertNull(urls[2])
    }

    @Test
    fun downloadWritesTheFileAndReportsProgress() {
        // 10,000 bytes counting 0 to 255 over and over, so a truncated or shifted copy would not
        // match.
        val bytes = ByteArray(10_000) { it.toByte() }
        server.state.files["files/photo.bin"] = bytes
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "photo.bin")
        val written = mutableListOf<Long>()
        var length = 0L
        var result: File? = null
        api.downloadFile(server.url() + "files/photo.bin").subscribeOn(Schedulers.io())
            .subscribe(object : DownloadObserver(target) {
                override fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                    written += bytesWritten
                    length = contentLength
                }

                override fun onResponse(file: File) {
                    result = file
                }
            })
        waitFor { result != null }
        assertArrayEquals(bytes, result!!.readBytes())
        assertEquals(10_000L, length)
        // Progress starts at 0 and ends at the full length.
        assertEquals(listOf(0L, 10_000L), listOf(written.first(), written.last()))
    }

    @Test
    fun defaultObserverMapsFailuresToReasons() {
        val codes = mutableListOf<Int>()
        fun observe(request: Observable<ResponseWrapper>) {
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver() {
                    // Failures also reach onResponseNext, as a response whose code is the
                    // ExceptionReason's.
                    override fun onResponseNext(response: ResponseWrapper) {
                        codes += response.code
                    }
                })
            val count = codes.size
            waitFor { codes.size == count + 1 }
        }

        // Three failures, each with a different cause: a 500 status, an HTML body where JSON is
        // expected, and no server at all. server.stop comes last because it ends every route.
        server.route("app/service") { Reply.raw(500, "text/plain", "down".toByteArray()) }
        observe(api.serviceTips(1))
        server.route("trade/customerScore") { Reply.html("<html></html>") }
        observe(api.score())
        server.stop()
        observe(api.loginType())
        assertEquals(
            listOf(ExceptionReason.BAD_NETWORK.code, ExceptionReason.PARSE_ERROR.code, ExceptionReason.CONNECT_ERROR.code),
            codes
        )
    }

    @Test
    fun parseWalksDownNestedKeys() {
        val json = """{"data":{"user":{"name":"ann","age":7,"tags":["a"]}}}"""
        assertEquals("ann", JUtils.parse<String>(json, String::class.java, "data", "user", "name"))
        assertEquals(7, JUtils.parse<Int>(json, Int::class.java, "data", "user", "age"))
        assertEquals("a", JUtils.parse<JSONArray>(json, JSONArray::class.java, "data", "user", "tags")!!.getString(0))
        // A missing key on the way gives null instead of throwing.
        assertNull(JUtils.parse<String>(json, String::class.java, "data", "nobody", "name"))
    }

    companion object {
        const val AES_KEY = "0123456789abcdef"
        const val AES_IV = "fedcba9876543210"
    }
}
