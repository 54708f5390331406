/*
 * Holds the app's network settings and user state. A subclass supplies the endpoint and key
 * methods, and the other values are cached fields backed by MMKVUtils. Each cached field is loaded
 * from storage when the object is built. Each setter updates the field and storage together, so
 * reads are served from memory. The companion instance slot lets other code reach the active
 * configuration.
 */
package com.weltetra.network

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils

/** 网络配置类 方便获取NetConfig参数
 *
 */
abstract class NetConfig {

    companion object {
        var instance: NetConfig? = null
    }

    /**
     * Reading MMKVUtils here triggers its MMKV initialization before the first value is loaded.
     */
    private var _userId: String = MMKVUtils.string("user_userId", "")
    private var _wxAppId: String = MMKVUtils.string("user_wx_appid", "")
    private var _onKeyId: String = MMKVUtils.string("user_onkey_appid", "")
    private var _umengId: String = MMKVUtils.string("user_umeng_key", "")
    private var _umengSecret: String = MMKVUtils.string("user_umeng_secret", "")
    private var _oaid: String = MMKVUtils.string("user_oaid", "")
    private var _ext: String? = MMKVUtils.string("user_ext", "")
    private var _deviceCode: String? = MMKVUtils.string("device_code", "")

    abstract fun url(): String
    abstract fun appId(): String
    abstract fun appKey(): String
    abstract fun appSecret(): String
    abstract fun aesKey(): String
    abstract fun aesIv(): String
    abstract fun platformCode(): String

    /** 获取渠道信息 可以为空 */
    open fun ext(): String? {
        return _ext
    }

    /** 获取umeng key */
    open fun umengKey(): Pair<String, String> {
        return Pair(_umengId, _umengSecret)
    }

    /** 只有需要对接微信的应用才需要这个函数 */
    open fun weChatId(): String {
        return _wxAppId
    }

    /** 设备编码 */
    fun deviceCode(): String {
        // Filled lazily from the Android ID. While RetrofitUtils.allowPrivacy is false it returns
        // an empty string and caches nothing, so a call made after consent still fills and stores
        // the code.
        if (StringUtils.isEmpty(_deviceCode)) {
            if (!RetrofitUtils.allowPrivacy)
                return ""
            setDeviceCode(DeviceUtils.getAndroidID())
        }
        return _deviceCode ?: ""
    }

    /** oaid */
    open fun oaid(): String {
        return _oaid
    }

    open fun oneKeyAppId(): String {
        return _onKeyId
    }

    open fun loginOutCode(): Int {
        return 109
    }

    open fun isLogin(): Boolean {
        // Login state depends only on whether a non-empty user id is held.
        return !StringUtils.isEmpty(_userId)
    }

    /** 获取用户Id */
    open fun userId(): String? {
        return _userId
    }

    /** 设置用户id也会缓存 */
    fun setUserId(userId: String) {
        _userId = userId
        MMKVUtils.put("user_userId", userId)
    }

    fun setExt(ext: String?) {
        _ext = ext
        // A null ext is stored as the text unknow while the field stays null, so after initData,
        // ext returns unknow instead of null.
        MMKVUtils.put("user_ext", ext ?: "unknow")
    }

    open fun logout() {
        _userId = ""
        _ext = null
        // Clears only the user id and ext; app ids, keys, oaid and device code stay.
        MMKVUtils.remove("user_ext")
        MMKVUtils.remove("user_userId")
    }

    open fun initData() {
        // Reloads from storage but keeps oaid and device code as they are in memory. Here ext
        // falls back to unknow when absent, unlike the empty default used at construction.
        _userId = MMKVUtils.string("user_userId", "")
        _wxAppId = MMKVUtils.string("user_wx_appid", "")
        _onKeyId = MMKVUtils.string("user_onkey_appid", "")
        _umengId = MMKVUtils.string("user_umeng_key", "")
        _umengSecret = MMKVUtils.string("user_umeng_secret", "")
        _ext = MMKVUtils.string("user_ext", "unknow")
    }

    /** 友盟key */
    fun setUmengKey(umengId: String, secret: String) {
        _umengId = umengId
        _umengSecret = secret
        MMKVUtils.put("user_umeng_key", umengId)
        MMKVUtils.put("user_umeng_secret", secret)
    }

    fun setWxAppId(wxAppId: String) {
        _wxAppId = wxAppId
        MMKVUtils.put("user_wx_appid", wxAppId)
    }

    /** oaId */
    fun setOaid(oaid: String) {
        _oaid = oaid
        MMKVUtils.put("user_oaid", oaid)
    }

    /** 一键登录 key */
    fun setOnKeyId(onKeyId: String) {
        _onKeyId = onKeyId
        MMKVUtils.put("user_onkey_appid", onKeyId)
    }

    fun setDeviceCode(deviceCode: String) {
        _deviceCode = deviceCode
        MMKVUtils.put("device_code", deviceCode)
    }
}
