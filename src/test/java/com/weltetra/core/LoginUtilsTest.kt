package com.weltetra.core

import android.os.Looper
import com.weltetra.network.NetConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginUtilsTest {
    class TestConfig : BaseConfig() {
        override fun url() = System.getProperty(BackendServer.URL_PROPERTY)!!
        override fun appId() = "test-app"
        override fun appKey() = "test-key"
        override fun appSecret() = "test-secret"
        override fun aesKey() = "0123456789abcdef"
        override fun aesIv() = "fedcba9876543210"
        override fun platformCode() = "android"
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(null, null)
        NetConfig.instance = TestConfig()
    }

    @After
    fun tearDown() {
        NetConfig.instance?.logout()
        server.stop()
    }

    /**
     * Collects every (status, message) pair and idles the main looper until one with a status
     * other than 0 arrives; the expected lists show that 0 comes first and that 1 or 2 ends the
     * call.
     */
    private fun login(phone: String, code: String): List<Pair<Int, String?>> {
        val statuses = mutableListOf<Pair<Int, String?>>()
        LoginUtils.smsLogin(phone, code) { status, msg -> statuses += status to msg }
        val end = System.currentTimeMillis() + 20_000
        while (statuses.none { it.first != 0 }) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return statuses
    }

    @Test
    fun smsLoginStoresTheUserAndFillsUserData() {
        val code = server.state.sendCode("13800000002")
        assertEquals(listOf(0, 1), login("13800000002", code).map { it.first })

        val user = server.state.users.values.single()
        assertEquals(user.id, NetConfig.instance!!.userId())
        assertEquals("13800000002" to 20, userData.value!!.mobile to userData.value!!.score)
    }

    @Test
    fun smsLoginWithAWrongCodeFailsWithTheServersMessage() {
        server.state.sendCode("13800000003")
        // The code holds a letter, so it can never equal a sent code, which NetworkTest reads as a
        // number.
        assertEquals(listOf(2 to "验证码错误"), login("13800000003", "000000x").filter { it.first != 0 })
        assertEquals(false, NetConfig.instance!!.isLogin())
    }
}
