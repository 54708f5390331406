/*
 * Turns a Retrofit response body into a ResponseWrapper by parsing the whole body as one JSON
 * object and copying its code, message and data across. When RetrofitUtils.isEncrypt is set, data
 * goes through Encrypt.decode only if it is non-empty, is not the text "null" and does not start
 * with "{". A decode failure is logged and the raw text is kept. newInstance hands out a new
 * converter on every call.
 */
package com.weltetra.network

import com.blankj.utilcode.util.StringUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/** Reads {code, message, data}; data that is not a JSON object is decoded when RetrofitUtils.isEncrypt is on. */
class ResponseConverter : Converter<ResponseBody, ResponseWrapper> {

    override fun convert(value: ResponseBody): ResponseWrapper {
        // use closes the body even when JSONObject throws on a reply that is not a JSON object,
        // and that exception propagates out of convert.
        val json = value.use { JSONObject(it.string()) }
        val wrapper = ResponseWrapper()
        wrapper.code = JUtils.getJNum(json, "code")
        wrapper.message = JUtils.getJStr(json, "message")
        var data = JUtils.getJStr(json, "data")
        // The same reading as LogInterceptor: text that does not decode is kept as sent.
        if (RetrofitUtils.isEncrypt && !StringUtils.isEmpty(data) && data != "null" && !data.startsWith("{")) {
            // Example: data of {"id":1} is stored unchanged, while an encoded string is replaced
            // by what Encrypt.decode returns.
            data = try {
                Encrypt.decode(data)
            } catch (e: Exception) {
                Logs.printStackTrace(e)
                data
            }
        }
        wrapper.data = data
        return wrapper
    }

    companion object {
        fun newInstance(): ResponseConverter {
            return ResponseConverter()
        }
    }
}
