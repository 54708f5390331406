/*
 * Logs each HTTP exchange while Logs.debug is on, without consuming the response the caller
 * receives. intercept forwards the request first, then copies the buffered response body. It
 * prints a framed block with the method, URL, headers, the request body as rendered by
 * getRequestParams, and the response. When RetrofitUtils.isEncrypt is set, the response is read as
 * JSON with code, message and data, and data that is not an object goes through Encrypt.decode.
 * Logging errors become warnings, and the response from proceed is returned unchanged.
 */
package com.weltetra.network

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.weltetra.network.JUtils.asString
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.Locale

class LogInterceptor : Interceptor {

    /**
     * 格式化字符串
     */
    private fun getRequestParams(originalRequest: Request): String {
        val builder = StringBuilder()
        try {
            //文件传参
            if (originalRequest.body is MultipartBody) {
                builder.append("files:\n")
                // A multipart body with no parts prints null instead of a part list.
                if (originalRequest.body != null && originalRequest.body.let { it as? MultipartBody }?.parts.isNullOrEmpty()) {
                    builder.append("null")
                } else (originalRequest.body as? MultipartBody)?.parts?.onEach {
                    // Each part's header values are joined per name, the form-data prefix is
                    // removed and entries are joined with --body:, e.g. name="avatar";
                    // filename="a.png".
                    val headers = it.headers?.toMultimap()?.mapValues { it.value.joinToString(", ") }
                    var headersParams: String
                    if (headers != null) {
                        headersParams = headers.entries.map {
                            val content = it.value.replace("form-data; ", "")
                            content
                        }.joinToString("--body:")
                        builder.append(headersParams)
                    } else {
                        headersParams = ""
                    }
                    // Parts whose header text mentions file have their content left out. Other
                    // parts print their body as UTF-8 text with binary removed.
                    if (!headersParams.contains("file")) {
                        builder.append(it.body.asString().replace("binary", ""))
                    }
                    builder.append("\n")
                }
            } else {
                //普通传参
                originalRequest.body?.apply {
                    // A plain body is copied into a buffer and decoded with the charset from its
                    // content type, falling back to UTF-8.
                    val buffer = Buffer()
                    writeTo(buffer)
                    var charset = Charset.forName("UTF-8")
                    val contentType = contentType()
                    contentType?.let {
                        charset = it.charset(charset)
                    }
                    builder.append(buffer.readString(charset))
                }
            }

        } catch (e: Exception) {
            // On any rendering failure the text built so far is still returned.
            e.printStackTrace()
        }
        return builder.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The tag is the lowercased method name, e.g. post.
        val tag = request.method.lowercase(Locale.getDefault()).trim()
        // The start time is taken before proceed, so the frame shows when the request went out.
        val requestTime = TimeUtils.getNowString()
        val response = chain.proceed(request)
        if (Logs.debug) {
            try {
                // request(Long.MAX_VALUE) loads the whole body into the source's buffer. Reading a
                // clone leaves the original body unread for the caller.
                val responseBodyCloned = response.body!!.source().run {
                    request(Long.MAX_VALUE)
                    buffer.clone()
                }
                val string = responseBodyCloned.readString(Charset.forName("UTF-8"))
                Logs.i("Http", "┌----------------------------------------start-${requestTime}--------------------------------------------------┐")
                Logs.i("Http", "$tag url:${request.url}")
                Logs.i("Http", "header: ${request.headers}")
                Logs.i("Http", "body: ${getRequestParams(request)}")
                Logs.i("Http", "-------------------------------------------------------------------------------------------------------------------------------")
                if (RetrofitUtils.isEncrypt) {
                    // JSONObject throws when the response is not a JSON object; that reaches the
                    // outer catch and is logged as a warning.
                    JSONObject(string).run {
                        var code: Int = JUtils.getJNum(this, "code")
                        val message: String = JUtils.getJStr(this, "message")
                        var data: String = JUtils.getJStr(this, "data")
                        // Empty data or the literal text null prints as empty. Text not starting
                        // with { is passed to Encrypt.decode, and if that throws, the raw data is
                        // printed.
                        data = if (!StringUtils.isEmpty(data) && data != "null") {
                            if (!data.startsWith("{")) {
                                try {
                                    Encrypt.decode(data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    data
                                }
                            } else {
                                data
                            }
                        } else "empty"
                        Logs.i("Http", "code:$code message:$message data:$data")
                    }
                } else {
                    Logs.i("Http", "data:$string")
                }
                Logs.i("Http", "└----------------------------------------end-${TimeUtils.getNowString()}--------------------------------------------------┘")
            } catch (e: Exception) {
                // On failure only the method, URL and error message are logged.
                Logs.w("Http", "$tag url:${request.url}")
                Logs.w("Http", "${e.localizedMessage}")
            }
        }
        return response
    }

}
