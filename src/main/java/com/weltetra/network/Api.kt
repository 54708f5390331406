/*
 * Declares the Retrofit HTTP endpoints for login, device setup, user account, trade and orders,
 * feedback, uploads, downloads and geocoding, plus generic get and post calls whose URL the caller
 * passes in. Most methods return Observable<ResponseWrapper>, which DefaultObserver subscribes to;
 * the streaming download returns raw ResponseBody for DownloadObserver. Three methods are suspend
 * functions that return their result directly. Default argument values in initDevice, log and
 * several other methods are computed on the caller's side at each call, so device details and
 * NetConfig values are read fresh every time.
 */
package com.weltetra.network

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {

    // 一键登录
    @FormUrlEncoded
    @Headers("host:json")
    @POST("user/oneKeyLogin")
    fun onKeyLogin(
        @Field("token") token: String,
        @Field("carrier") carrier: String
    ): Observable<ResponseWrapper>

    // 短信登录
    @FormUrlEncoded
    @Headers("host:json")
    @POST("user/mobileLogin")
    fun loginBySms(
        @Field("mobile") phoneNumber: String,
        @Field("mobileCode") code: String
    ): Observable<ResponseWrapper>

    // 发送短信验证码
    @FormUrlEncoded
    @Headers("host:json")
    @POST("user/loginMessageSend")
    fun sendCode(
        @Field("mobile") mobile: String
    ): Observable<ResponseWrapper>

    // 登录方式显示
    @Headers("host:json")
    @POST("user/loginTypes")
    fun loginType(): Observable<ResponseWrapper>

    // 微信登录
    @FormUrlEncoded
    @Headers("host:json")
    @POST("user/wxOauthLogin")
    fun wechatLogin(
        @Field("wxCode") code: String
    ): Observable<ResponseWrapper>

    // 上传文件
    @Multipart
    @POST
    fun upload(@Url url: String, @Part body: MultipartBody.Part): Observable<ResponseWrapper>

    // 上传文件
    @Multipart
    @POST
    fun upload(@Url url: String, @Part parts: MutableList<MultipartBody.Part>): Observable<ResponseWrapper>

    // 上传文件
    @POST
    fun upload(@Url url: String, @Body body: RequestBody): Observable<ResponseWrapper>

    /**
     * The URL comes straight from the caller, so an absolute URL bypasses the base URL, while a
     * relative one such as "a/b" resolves against it.
     */
    @GET
    fun get(@Url url: String): Observable<ResponseWrapper>

    /**
     * Each map entry becomes a query parameter, so a map of {"page": 2} requests url?page=2.
     */
    @GET
    fun get(@Url url: String, @QueryMap map: MutableMap<String, Any>): Observable<ResponseWrapper>

    /**
     * Sends a POST with no parameters and an empty body.
     */
    @POST
    fun post(@Url url: String): Observable<ResponseWrapper>

    /**
     * Each map entry is sent as a form-encoded field in the body rather than in the query string.
     */
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap map: MutableMap<String, Any>): Observable<ResponseWrapper>

    // 设备初始化
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/client/initDevice")
    fun initDevice(
        @Field("appVersion") appVersion: String = AppUtils.getAppVersionName(),
        @Field("oaidString") oaid: String = NetConfig.instance?.oaid() ?: "",
        @Field("manufacturer") facture: String = DeviceUtils.getManufacturer(),
        @Field("systemVersion") systemVersion: String = RomUtils.getRomInfo().getVersion(),
        @Field("mobileModel") model: String = DeviceUtils.getModel(),
        @Field("mbParams") params: String = ""
    ): Observable<ResponseWrapper>

    // 服务建议
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/service")
    fun serviceTips(@Field("contentType") contentType: Int): Observable<ResponseWrapper>

    // 注销账号
    @Headers("host:json")
    @POST("user/accountClose")
    suspend fun logoff(): ResponseWrapper?

    // 获取用户详情
    @Headers("host:json")
    @POST("user/customerMessage")
    fun getUserInfo(): Observable<ResponseWrapper>

    // 意见反馈
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/advisePush")
    fun feedback(
        @Field("contact") userPhone: String,
        @Field("message") content: String
    ): Observable<ResponseWrapper>

    // 获取支付方式
    @Headers("host:json")
    @POST("trade/payMethodList")
    fun getPayMethod(): Observable<ResponseWrapper>

    // 行为记录
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/appTrack")
    fun log(
        @Field("trackKey") track: String,
        @Field("extra") extra: String? = NetConfig.instance?.ext()
    ): Observable<ResponseWrapper>

    // vip商品列表
    @FormUrlEncoded
    @Headers("host:json")
    @POST("trade/goodsList")
    fun vipList(@Field("goodsType") type: Int = 0): Observable<ResponseWrapper>

    // 创建订单
    @FormUrlEncoded
    @Headers("host:json")
    @POST("trade/initOrder")
    fun createOrder(@Field("goodsProductId") productId: String,
                    @Field("payMethodId") payMethod: String,
                    @Field("useDiscount") useDiscount: Int = 0): Observable<ResponseWrapper>

    // 订单支付状态
    @FormUrlEncoded
    @Headers("host:json")
    @POST("trade/synchronousNotify")
    fun checkOrder(@Field("orderSn") orderSn: String): Observable<ResponseWrapper>

    /**
     * Same endpoint as vipCountUseLog, but as a suspend call that returns the wrapper directly
     * instead of an Observable.
     */
    @Headers("host:json")
    @POST("userInfo/vipCountUseLog")
    suspend fun vipPointHistory(): ResponseWrapper?

    @FormUrlEncoded
    @Headers("host:json")
    @POST("trade/spentScoreDecr")
    fun expendScore(@Field("funcCode") code: String): Observable<ResponseWrapper>

    // 下载文件
    @GET
    @Streaming
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>?

    // 下载文件
    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /**
     * Takes no parameters; the ResponseWrapper result is decoded through the ResponseConverter
     * branch of ConverterFactory.
     */
    @Headers("host:json")
    @POST("trade/customerScore")
    fun score(): Observable<ResponseWrapper>

    // 我的权益使用记录
    @Headers("host:json")
    @POST("userInfo/vipCountUseLog")
    fun vipCountUseLog(): Observable<ResponseWrapper>

    // 地址解析
    @GET("v2/search")
    @Headers("host:tianditu")
    fun search(
        @Query("postStr") postStr: String,
        @Query("tk") tk: String,
        @Query("type") type: String = "query"
    ): Observable<ResponseWrapper>

    // 逆地址解析
    @GET("geocoder")
    @Headers("host:tianditu")
    fun address(
        @Query("postStr") postStr: String,
        @Query("tk") tk: String,
        @Query("type") type: String = "geocode"
    ): Observable<ResponseWrapper>

}
