/*
 * Retrofit service for the task endpoints; every call answers with a ResponseWrapper. Most calls
 * are suspend functions that must run inside a coroutine. muscleLevel and tempTags return
 * Observables, which send nothing until subscribed. Form calls send @Field values url-encoded.
 * Multipart calls send named RequestBody parts plus a file part that takes its name from the
 * MultipartBody.Part itself, which is why that @Part has no name. taskDelete expects its ids
 * already serialised, e.g. ["12","13"].
 */
package com.android.panshiaipicture.NetWork

import com.weltetra.network.ResponseWrapper
import com.weltetra.network.RetrofitUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 业务接口 (任务, 特效, 模板, 肌肉, 图生视频)
 */
interface Api {

    companion object {
        /**
         * The only way callers get the service; how requests are sent, including what the shared
         * host:json header does, depends on what RetrofitUtils.api builds.
         */
        fun get(): Api = RetrofitUtils.api(Api::class.java)
    }

    // 查询任务
    @FormUrlEncoded
    @Headers("host:json")
    @POST("task/queryTask")
    suspend fun queryTask(@Field("taskId") taskId: String): ResponseWrapper

    // 图生视频
    @Multipart
    @Headers("host:json")
    @POST("task/photoToVideo")
    suspend fun photoToVideo(
        @Part("prompt") prompt: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("duration") duration: RequestBody,
        @Part("hasMusic") hasMusic: RequestBody
    ): ResponseWrapper

    // 肌肉等级
    @Headers("host:json")
    @POST("task/muscleLevel")
    fun muscleLevel(): Observable<ResponseWrapper>

    // 肌肉任务
    @Multipart
    @Headers("host:json")
    @POST("task/muscle")
    suspend fun muscle(
        @Part image: MultipartBody.Part,
        @Part("textStr") textStr: RequestBody,
        @Part("steps") steps: RequestBody,
        @Part("denoise") denoise: RequestBody
    ): ResponseWrapper

    // 特效任务
    @Multipart
    @Headers("host:json")
    @POST("task/effect")
    suspend fun effect(@Part image: MultipartBody.Part, @Part("tplId") tplId: RequestBody): ResponseWrapper

    // 删除任务, taskIds 为 JSON 数组
    @FormUrlEncoded
    @Headers("host:json")
    @POST("task/taskDelete")
    suspend fun taskDelete(@Field("taskIds") taskIds: String): ResponseWrapper

    // 任务列表
    @FormUrlEncoded
    @Headers("host:json")
    @POST("task/taskList")
    suspend fun taskList(@Field("page") page: Int, @Field("size") size: Int): ResponseWrapper

    // 特效模板列表
    @FormUrlEncoded
    @Headers("host:json")
    @POST("task/effectTemplate")
    suspend fun effectTemplate(@Field("page") page: Int, @Field("category") category: String): ResponseWrapper

    // 视频模板列表 (page, size, funcCode, filters.categoryId)
    @Headers("host:json")
    @POST("task/effectsTemp")
    suspend fun effectsTemp(@Body body: RequestBody): ResponseWrapper

    // 视频模板标签
    @Headers("host:json")
    @POST("task/tempTags")
    fun tempTags(): Observable<ResponseWrapper>
}
