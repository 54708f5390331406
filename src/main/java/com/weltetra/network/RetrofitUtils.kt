/*
 * Builds the app's shared Retrofit and OkHttp setup: a lazily created default Retrofit whose base
 * URL comes from NetConfig, and an OkHttpClient chaining host, log, optional sniff-check and
 * debug-logging interceptors. api() creates service proxies from that default instance, while
 * json() stamps app id, platform code and an optional user id onto a map or JSONObject before
 * jsonBody() serialises it with Gson. okHttp() and retrofit() stay public so callers can build
 * clients for other base URLs or with extra builder settings.
 */
package com.weltetra.network

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.net.Proxy
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object RetrofitUtils {
    var isEncrypt = true

    /**
     * Read from SharedPreferences once, when the object is first initialised, and defaults to
     * false if the key was never saved.
     */
    var allowPrivacy = SPUtils.getInstance().getBoolean("DoPreTask", false)

    /**
     * Created on the first api() call, so NetConfig must be set by then; otherwise the base URL is
     * an empty string, which Retrofit's baseUrl rejects.
     */
    private val defRetrofit: Retrofit by lazy {
        createDefaultRetrofit()
    }

    var allowAccessProxy = true

    var isAntiPacketSniffer = true

    /**
     * If URL-decoding fails, for example on a stray '%' in a body, the raw message is logged as an
     * error together with the exception text.
     */
    fun logDecodedHttpMessage(message: String) {
        try {
            val decodedMessage = URLDecoder.decode(message, "utf-8")
            Logs.d("Http", decodedMessage)
        } catch (e: Exception) {
            Logs.e("Http", e.message + " " + message)
        }
    }

    private fun createDefaultRetrofit(): Retrofit {
        return retrofit(NetConfig.instance?.url() ?: "", okHttp())
    }

    fun <T> api(service: Class<T>): T {
        return defRetrofit.create(service)
    }

    @Throws(JSONException::class)
    fun json(element: Any): RequestBody {
        // The map is changed in place through an unchecked cast, and each !! throws
        // NullPointerException when NetConfig.instance or the value it returns is null.
        if (element is MutableMap<*, *>) {
            (element as MutableMap<String, Any>).apply {
                put("appUniqueId", NetConfig.instance?.appId()!!)
                put("platformCode", NetConfig.instance?.platformCode()!!)
                if (!StringUtils.isEmpty(NetConfig.instance?.userId())) {
                    this["userId"] = NetConfig.instance?.userId()!!
                }
            }
        } else if (element is JSONObject) {
            // With org.json, putting a null value removes the key instead of storing null.
            element.put("appUniqueId", NetConfig.instance?.appId())
            element.put("platformCode", NetConfig.instance?.platformCode())
            if (!StringUtils.isEmpty(NetConfig.instance?.userId())) {
                element.put("userId", NetConfig.instance?.userId())
            }
        }
        // Elements of any other type reach jsonBody unchanged.
        return jsonBody(element)
    }

    fun jsonBody(element: Any): RequestBody {
        val json = JUtils.exposeGson().toJson(element)
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun okHttp(okhttpListener: ((OkHttpClient.Builder) -> Unit)? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order they are added, so HostInterceptor and
        // LogInterceptor see each request before the sniff check and debug logging do.
        val sslSocketFactoryBuilder = builder
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .addInterceptor(HostInterceptor())
            .addInterceptor(LogInterceptor())
            .sslSocketFactory(
                SSLSocketClient.getSSLSocketFactory(),
                SSLSocketClient.getTrustManager()[0] as X509TrustManager
            )
        sslSocketFactoryBuilder.connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        // The flag is read only when a client is built, so changing it later does not affect
        // clients that already exist.
        if (isAntiPacketSniffer) {
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Answer locally instead of sending the request while traffic is being captured
                    if (AntiPacketSniffer.isBeingSniffed()) {
                        // The caller receives a 200 response with an empty body instead of a
                        // network error, so the converter must cope with empty content.
                        val response = Response.Builder().request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("检测到抓包")
                            .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
                            .build()
                        return response
                    }

                    //一般网络请求
                    return chain.proceed(chain.request())
                }
            })
        }

        //没有开启调用代理
        if (!Logs.debug) {
            // In non-debug builds the system proxy is bypassed, and a null from the authenticator
            // makes OkHttp give up on a 407 challenge instead of retrying.
            builder.proxy(Proxy.NO_PROXY)
                .proxyAuthenticator(object : Authenticator {
                    override fun authenticate(route: Route?, response: Response): Request? {
                        return null
                    }
                })
        }

        if (Logs.debug) {
            val logging = HttpLoggingInterceptor { logDecodedHttpMessage(it) }
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }
        // The listener runs after every default has been applied, so it can add interceptors or
        // override timeouts.
        if (okhttpListener != null) {
            okhttpListener.invoke(builder)
        }
        return builder.build()
    }

    /**
     * Retrofit asks call adapter factories in the order they were registered, so RxJava3 types are
     * handled first and the coroutine adapter covers Deferred return types.
     */
    fun retrofit(url: String, client: OkHttpClient): Retrofit {
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit
    }
}
