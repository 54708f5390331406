/*
 * Wraps upload pieces for OkHttp multipart requests: a string becomes a text/plain body, and a
 * file becomes a form part whose body is read from that file.
 */
package com.weltetra.network

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Parts of multipart uploads. */
object PartUtils {

    fun toRequestBody(text: String): RequestBody {
        return text.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /** A picture file as the form field name. */
    fun toRequestBody(file: File, name: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
