/*
 * Wraps MMKV key-value storage with typed read and write helpers. The first use of the object runs
 * MMKV.initialize with the app context from Utils.getApp, so the helpers need no separate setup
 * call. Most helpers act on the default instance, and with returns a named instance. The MMKV
 * extension functions at the bottom give the same typed put, get, Parcelable and JSON access on
 * any instance. A write of an unsupported type returns false.
 */
package com.weltetra.network

import android.content.Context
import android.os.Parcelable
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVUtils {
    init {
        // Runs once when the object is first used, before any helper below reads storage.
        init(Utils.getApp())
    }

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * Wipes only the default instance; stores opened through with keep their data.
     */
    fun clear() {
        defaultMMKV().clearAll()
    }

    fun with(id: String): MMKV {
        return MMKV.mmkvWithID(id)
    }

    private fun defaultMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }

    //------------------基础
    fun put(key: String, value: Any): Boolean {
        // Resolves to the MMKV.put extension below, so only String, Int, Boolean, Long, Float,
        // Double and Parcelable values are written, and any other value returns false.
        return defaultMMKV().put(key, value)
    }

    fun put(key: String, values: Set<String>): Boolean {
        return defaultMMKV().encode(key, values)
    }

    /**
     * Picks a reader by the Java class of T, using the primitive class where one exists so that
     * Int maps to int. For example, get<Int> calls int and get<String> calls string, while any
     * other T, such as a Set, gives null. Numeric and Boolean results are never null, because
     * those readers return non-null values, so null does not mean a missing key for them.
     */
    inline fun <reified T> get(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return when ((T::class as kotlin.reflect.KClass<*>).javaPrimitiveType ?: T::class.java) {
            String::class.java -> string(key) as T
            Int::class.java -> int(key) as T
            Boolean::class.java -> bool(key) as T
            Long::class.java -> long(key) as T
            Float::class.java -> float(key) as T
            Double::class.java -> double(key) as T
            else -> null
        }
    }

    fun stringSet(key: String): Set<String>? {
        return defaultMMKV().decodeStringSet(key)
    }

    //------------------JSON
    fun putJson(key: String, any: Any) {
        // Stores a string as it is and any other value as Gson JSON text.
        return defaultMMKV().putJson(key, any)
    }

    fun <T : Parcelable> obj(key: String, tClass: Class<T>): T? {
        return defaultMMKV().decodeParcelable(key, tClass)
    }

    fun <T : Parcelable> obj(key: String, tClass: Class<T>, default: T): T {
        return defaultMMKV().decodeParcelable(key, tClass, default)
    }

    //------------------简单类型
    fun string(key: String, dValue: String): String {
        return defaultMMKV().decodeString(key, dValue)
    }

    fun string(key: String): String? {
        return defaultMMKV().decodeString(key)
    }

    fun int(key: String, dValue: Int): Int {
        return defaultMMKV().decodeInt(key, dValue)
    }

    fun int(key: String): Int {
        return defaultMMKV().decodeInt(key)
    }

    fun long(key: String, dValue: Long): Long {
        return defaultMMKV().decodeLong(key, dValue)
    }

    fun long(key: String): Long {
        return defaultMMKV().decodeLong(key)
    }

    fun bool(key: String, dValue: Boolean): Boolean {
        return defaultMMKV().decodeBool(key, dValue)
    }

    fun bool(key: String): Boolean {
        return defaultMMKV().decodeBool(key)
    }

    fun float(key: String, dValue: Float): Float {
        return defaultMMKV().decodeFloat(key, dValue)
    }

    fun float(key: String): Float {
        return defaultMMKV().decodeFloat(key)
    }

    fun double(key: String, dValue: Double): Double {
        return defaultMMKV().decodeDouble(key, dValue)
    }

    fun double(key: String): Double {
        return defaultMMKV().decodeDouble(key)
    }

    fun remove(key: String) {
        defaultMMKV().removeValueForKey(key)
    }

    /**
     * Uses the same type dispatch as get above, but works on any MMKV instance.
     */
    inline fun <reified T> MMKV.get(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return when ((T::class as kotlin.reflect.KClass<*>).javaPrimitiveType ?: T::class.java) {
            String::class.java -> decodeString(key) as T
            Int::class.java -> decodeInt(key) as T
            Boolean::class.java -> decodeBool(key) as T
            Long::class.java -> decodeLong(key) as T
            Float::class.java -> decodeFloat(key) as T
            Double::class.java -> decodeDouble(key) as T
            else -> null
        }
    }

    inline fun <reified T : Parcelable> MMKV.getObj(key: String): T? {
        return decodeParcelable(key, T::class.java)
    }

    inline fun <reified T : Parcelable> getObj(key: String): T? {
        return MMKV.defaultMMKV().decodeParcelable(key, T::class.java)
    }

    inline fun <reified T> MMKV.getJson(key: String): T? {
        return this.getJson(key, T::class.java)
    }

    /**
     * Reads the key as a string and passes it to JUtils.getClass with type; a missing string gives
     * null without parsing.
     */
    fun <T> MMKV.getJson(key: String, type: Type): T? {
        val result = this.get<String>(key)
        return if (result != null)
            JUtils.getClass(result, type)
        else null
    }

    fun MMKV.put(key: String, value: Any): Boolean {
        return when (value) {
            is String -> encode(key, value)
            is Int -> encode(key, value)
            is Boolean -> encode(key, value)
            is Long -> encode(key, value)
            is Float -> encode(key, value)
            is Double -> encode(key, value)
            is Parcelable -> encode(key, value)
            else -> false
        }
    }

    /**
     * A String is written as it is, so it is not wrapped in JSON quotes.
     */
    fun MMKV.putJson(key: String, any: Any) {
        if (any is String) this.put(key, any)
        else this.put(key, JUtils.GSON().toJson(any))
    }
}
