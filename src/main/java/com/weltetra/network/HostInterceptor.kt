/*
 * An OkHttp interceptor that routes requests by a marker header and extends POST bodies. A request
 * without the marker passes untouched. With it, the URL keeps its path and query but takes scheme,
 * host and port from the named base, and for the json target the common fields are appended to
 * multipart, form or empty bodies.
 */
package com.weltetra.network

import com.blankj.utilcode.util.StringUtils
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

/**
 * Sends a request tagged with a "host" header (see Api) to the server the tag names: json -> NetConfig.url(),
 * tianditu -> the Tianditu map API. The tag is removed, as OkHttp would otherwise send it as the Host header.
 * POSTs to the app's own server (json) also carry the app's common fields, as RetrofitUtils.json adds them
 * to JSON bodies: appUniqueId, platformCode, userId and deviceCode (the last two once known).
 */
class HostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // OkHttp matches header names case-insensitively, so a "Host" header set elsewhere counts
        // as the marker too.
        val tag = request.header(HOST) ?: return chain.proceed(request)
        val config = NetConfig.instance
        val builder = request.newBuilder().removeHeader(HOST)
        val base = when (tag) {
            "json" -> config?.url()
            "tianditu" -> TIANDITU_URL
            else -> null
        }?.toHttpUrlOrNull()
        // An unknown tag or an unparsable base leaves the original URL, while the marker is still
        // removed.
        if (base != null) {
            // Only scheme, host and port change; a path in the base URL is not applied.
            builder.url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
        }
        val body = request.body
        // Only POSTs with a body are extended; other methods go out with just the new host.
        if (tag == "json" && config != null && request.method == "POST" && body != null) {
            val fields = linkedMapOf("appUniqueId" to config.appId(), "platformCode" to config.platformCode())
            config.userId()?.let { if (!StringUtils.isEmpty(it)) fields["userId"] = it }
            config.deviceCode().let { if (!StringUtils.isEmpty(it)) fields["deviceCode"] = it }
            if (body is MultipartBody) {
                // The original boundary and type are reused and the old parts copied first, so
                // they keep their order ahead of the common fields.
                val multipart = MultipartBody.Builder(body.boundary).setType(body.type)
                body.parts.forEach { multipart.addPart(it) }
                fields.forEach { (name, value) -> multipart.addFormDataPart(name, value) }
                builder.post(multipart.build())
            } else if (body is FormBody || body.contentLength() == 0L) {
                val form = FormBody.Builder()
                if (body is FormBody) {
                    // addEncoded copies the already encoded names and values so they are not
                    // percent-encoded twice.
                    for (i in 0 until body.size) form.addEncoded(body.encodedName(i), body.encodedValue(i))
                }
                // The fields follow the originals, so a name already in the form appears twice.
                fields.forEach { (name, value) -> form.add(name, value) }
                builder.post(form.build())
            }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private const val HOST = "host"
        private const val TIANDITU_URL = "https://api.tianditu.gov.cn/"
    }
}
