/*
 * Converts JSON text into typed values and reads nested fields by a path of keys. Every parse
 * overload ends in the String-and-Type version. That version walks each key but the last through
 * getJJson, then reads the last field with getJStr, getJJson or getJJsonArr, or passes its text to
 * the GsonFactory Gson. The JSONObject extensions wrap parse with fixed fallbacks. The getJ
 * helpers turn lookup errors into null, an empty string or -1 instead of throwing.
 */
package com.weltetra.network

import android.text.TextUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hjq.gson.factory.GsonFactory
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.nio.charset.Charset

object JUtils {
    /**
     * 获取GSON
     */
    private var exposeGson: Gson? = null
    fun GSON(): Gson {
        // getClass, getList and JsonBody.Builder all convert through this one GsonFactory
        // instance, so its configuration applies to each of them.
        return GsonFactory.getSingletonGson()
    }

    /**
     * 获取对象
     */
    fun <T> getClass(
        js: String?,
        type: Type
    ): T {
        // Gson exceptions are not caught here, unlike in getList, and a null js gives null.
        return GSON().fromJson(js, type)
    }

    /**
     * 获取对象数组
     */
    fun <T> getList(
        js: String,
        typeOfT: Type?
    ): T? {
        val result = try {
            // Any conversion failure is logged with the input text and becomes null, so callers
            // must handle null.
            GSON().fromJson<T>(js, typeOfT)
        } catch (e: Exception) {
            Logs.w("JSONUtils", js + " par error:" + e.message)
            null
        }
        return result
    }

    fun JSONObject.string(vararg keys: String): String {
        // An absent path or a null result falls back to an empty string.
        return parse<String>(this, String::class.java, *keys) ?: ""
    }

    fun JSONObject.int(vararg keys: String): Int {
        // Int::class.java matches none of the String, JSONObject, JSONArray or List branches, so
        // the last field's text goes through Gson, and a null result becomes -1.
        return parse<Int>(this, Int::class.java, *keys) ?: -1
    }

    fun JSONObject.json(vararg keys: String): JSONObject? {
        // Null when any key on the path is absent or the value found is not an object.
        return parse<JSONObject>(this, JSONObject::class.java, *keys)
    }

    fun JSONObject.array(vararg keys: String): JSONArray? {
        return parse<JSONArray>(this, JSONArray::class.java, *keys)
    }

    /**
     * 获取object解析
     *
     * @param data 原对象
     * @param keys 需解析的字段
     * @return 解析结果
     */
    inline fun <reified T> parse(
        data: JSONObject,
        vararg keys: String
    ): T? {
        // Serialises the object back to text and reparses it along the key path, with T choosing
        // the target class.
        return parse(data.toString(), *keys)
    }

    fun <T> parse(
        data: JSONObject,
        type: Type,
        vararg keys: String?
    ): T? {
        return parse(data.toString(), type, *keys)
    }

    // 目标类型取自调用处的泛型参数
    inline fun <reified T> parse(data: String, vararg keys: String?): T? {
        return parse(data, T::class.java, *keys)
    }

    @Throws(JSONException::class)
    fun JSONObject.puts(keys: Array<out String>, value: Any?) {
        // A null value writes nothing.
        if (value == null) return
        var jObj: JSONObject? = this
        if (keys.size > 1) {
            // Only descends through nested objects that already exist and creates none. If a step
            // is missing, jObj turns null, stays null and the put is skipped. Example: keys a, b,
            // c on {"a":{"b":{}}} set a.b.c.
            for (i in 0..keys.size - 2) {
                jObj = getJJson(jObj, keys[i])
            }
        }
        jObj?.put(keys[keys.size - 1], value)
    }

    fun RequestBody.asString(): String {
        val buffer = Buffer()
        // Writing the body into an in-memory buffer lets it be read back, and it is always decoded
        // as UTF-8 whatever its own content type says.
        this.writeTo(buffer)
        return buffer.readString(Charset.forName("UTF-8"))
    }

    /**
     * 获取string解析
     *
     * @param data 原对象
     * @param keys 需解析的字段
     * @return 解析结果
     */
    fun <T> parse(
        data: String,
        type: Type,
        vararg keys: String?
    ): T? {
        // With no keys the whole string is converted. String returns it unchanged, JSONObject and
        // JSONArray parse it, and any other type goes to Gson.
        if (keys.isEmpty()) {
            if (type == String::class.java) {
                return data as T
            } else if (type == JSONObject::class.java) {
                return JSONObject(data) as T
            } else if (type == JSONArray::class.java) {
                return JSONArray(data) as T
            } else if (type == List::class.java) {
                return getList(data, type)
            }
            return getClass(data, type)
        }
        // The JSONObject constructor throws on text that is not an object, and that is not caught
        // here.
        var jObj: JSONObject? = JSONObject(data)
        if (keys.size > 1) {
            // Walks every key except the last. Example: keys user, profile, name reach
            // user.profile and then read its name field.
            for (i in 0..keys.size - 2) {
                jObj = getJJson(jObj, keys[i])
            }
        }
        // An absent intermediate key ends the walk with null.
        if (jObj == null) {
            return null
        }
        return if (type == String::class.java) {
            getJStr(jObj, keys[keys.size - 1]) as T
        } else if (type == JSONObject::class.java) {
            getJJson(jObj, keys[keys.size - 1]) as T
        } else if (type == JSONArray::class.java) {
            getJJsonArr(jObj, keys[keys.size - 1]) as T
        } else if (type == List::class.java) {
            // List and other types read the last field as text through getJStr and decode it with
            // Gson, so an absent field hands Gson an empty string.
            getList<Any>(getJStr(jObj, keys[keys.size - 1]), type) as T
        } else {
            getClass(getJStr(jObj, keys[keys.size - 1]), type)
        }
    }

    /**
     * 获取 Json  Array 对象数组
     */
    fun getJJsonArr(json: JSONObject?, key: String?): JSONArray? {
        // A present key holding something other than an array makes getJSONArray throw; that is
        // logged and mapped to null.
        return if (json != null && key != null && json.has(key)) {
            try {
                val jArr = json.getJSONArray(key)
                if (jArr == null || TextUtils.isEmpty(jArr.toString())) null else jArr
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * 获取Json对象
     */
    fun getJJson(json: JSONObject?, key: String?): JSONObject? {
        // A present key whose value is not an object makes getJSONObject throw, which becomes
        // null.
        return if (json != null && key != null && json.has(key)) {
            try {
                val jsonObject = json.getJSONObject(key)
                if (TextUtils.isEmpty(jsonObject.toString())) null else jsonObject
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * 获取Json数字数值，错误返回-1
     *
     * @param json 目标json
     * @param key  取值字段
     * @return 数值或-1
     */
    fun getJNum(json: JSONObject?, key: String?): Int {
        // org.json's getInt also accepts numeric strings, so {"code":"200"} yields 200, while
        // anything not convertible yields -1.
        return if (json != null && key != null && json.has(key)) {
            try {
                json.getInt(key)
            } catch (e: JSONException) {
                e.printStackTrace()
                -1
            }
        } else {
            return -1
        }
    }

    /**
     * 获取Json属性，错误返回空字符
     */
    fun getJStr(json: JSONObject?, key: String?): String {
        // A null or empty object, a null key, an absent key, a read error and an empty value all
        // map to an empty string.
        return if (json != null && !ObjectUtils.isEmpty(json) && key != null) {
            if (json.has(key)) {
                try {
                    val str = json.getString(key)
                    if (TextUtils.isEmpty(str)) "" else str
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                return ""
            }
        } else {
            return ""
        }
    }

    /**
     * string to int
     */
    fun toNumber(string: String?): Int {
        // Empty or null input gives 0, and other text is parsed with toInt, which throws on
        // non-numeric text.
        return if (StringUtils.isEmpty(string)) 0 else string?.toInt() ?: 0
    }

    /**
     * string to long
     */
    fun toLongNumber(string: String): Long {
        return if (TextUtils.isEmpty(string)) 0 else string.toLong()
    }

    /**
     * string to float
     */
    fun toFloat(string: String): Float {
        return if (TextUtils.isEmpty(string)) 0f else string.toFloat()
    }

    fun exposeGson(): Gson {
        // Built on the first call with ExposeGsonAdapter as the exclusion strategy and kept in the
        // field for later calls. Unlike GSON(), it is not the GsonFactory instance.
        return exposeGson ?: GsonBuilder().setExclusionStrategies(ExposeGsonAdapter()).create().also { exposeGson = it }
    }

}
