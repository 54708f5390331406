/*
 * Retrofit response converter: the body's character stream goes into the TypeAdapter, and use
 * closes the body even when parsing throws.
 */
package com.weltetra.network

import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a response body of any type but ResponseWrapper through its Gson type adapter. */
class GsonResponseBodyConverter<T>(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        return value.use { adapter.fromJson(it.charStream()) }
    }
}
