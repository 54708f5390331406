/*
 * Network configuration singleton given to NetConfig: it supplies the backend address, the app's
 * identity and keys, and the distribution channel code.
 */
package com.android.panshiaipicture

import com.weltetra.core.BaseConfig

/**
 * 应用的网络配置. 服务地址取系统属性 backend.url (本机的后端), 默认本机.
 * MMKV 初始化之前不能访问 (NetConfig 的属性从 MMKV 读取).
 */
object Config : BaseConfig() {
    private const val CHANNEL = "vivo"

    val instance get() = this

    /**
     * getProperty returns null when backend.url is unset, so the local default applies.
     */
    override fun url(): String = System.getProperty("backend.url") ?: "http://127.0.0.1:8080/"

    override fun appId(): String = "panshiaipicture"

    override fun appKey(): String = "psaip-app-key"

    override fun appSecret(): String = "psaip-app-secret"

    override fun aesKey(): String = "psaipAesKey16byt"

    override fun aesIv(): String = "psaipAesIv16byte"

    override fun platformCode(): String = CHANNEL

    /** 非默认渠道的包使用另一套启动页背景 */
    fun isAlternateApp(): Boolean = platformCode() != CHANNEL
}
