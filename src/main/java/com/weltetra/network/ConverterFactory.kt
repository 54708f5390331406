/*
 * Supplies Retrofit's converters. Responses declared as ResponseWrapper go to ResponseConverter,
 * and every other request or response type is handled by the Gson adapter that JUtils.GSON() gives
 * for that type.
 */
package com.weltetra.network

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Objects

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class ConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val adapter = JUtils.GSON().getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(Objects.requireNonNull(adapter))
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // The test is an exact class match, so a generic type such as List<ResponseWrapper> falls
        // through to the Gson branch.
        if (type == ResponseWrapper::class.java) {
            return ResponseConverter.newInstance()
        }

        val adapter = JUtils.GSON().getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(Objects.requireNonNull(adapter))
    }

    companion object {

        /**
         * Because create() hands back this one shared instance, every Retrofit builder that uses
         * it shares the same factory.
         */
        private val INSTANCE = ConverterFactory()

        fun create(): ConverterFactory {
            return INSTANCE
        }
    }

}
