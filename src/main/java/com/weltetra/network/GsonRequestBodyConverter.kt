/*
 * Retrofit request converter: the value is written to a JSON string by the given TypeAdapter and
 * wrapped as a UTF-8 JSON body.
 */
package com.weltetra.network

import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/** Writes a @Body value as UTF-8 JSON through its Gson type adapter. */
class GsonRequestBodyConverter<T>(private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return adapter.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
