/*
 * Wraps a JSON string as an OkHttp request body, written as UTF-8 with an application/json content
 * type. Builder takes either ready text or a map.
 */
package com.weltetra.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class JsonBody(val json: String) : RequestBody() {
    override fun contentType(): MediaType? {
        return "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(json)
    }

    class Builder {
        private var json: String? = null
        private var map: Map<String, Any>? = null

        constructor(json: String) {
            this.json = json
        }

        constructor(map: Map<String, Any>) {
            this.map = map
        }

        fun build(): JsonBody {
            // Each constructor sets one source. Given text is used as is, a map is serialised by
            // JUtils.GSON(), and neither gives an empty body.
            val json = json ?: if (map != null) JUtils.GSON().toJson(map) else ""
            return JsonBody(json)
        }
    }

}
