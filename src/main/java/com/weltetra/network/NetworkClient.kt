/*
 * Entry point for server calls. NetworkClient builds the Retrofit Api on first use and offers two
 * helpers that run on the io scheduler and deliver on the main thread through DefaultObserver:
 * cacheReq, which stores successful data in MMKV and falls back to it, and loginType, which reads
 * the offered login types. The get extension ties a request to a LifecycleOwner by adding a
 * destroy observer on subscribe and removing it on completion, so the request is disposed if its
 * owner dies first.
 */
package com.weltetra.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import org.json.JSONObject

object NetworkClient {

    /**
     * by lazy is synchronized by default, so one Api instance is built by the first caller on any
     * thread.
     */
    private val api: Api by lazy { RetrofitUtils.api(Api::class.java) }

    fun api(): Api {
        return api
    }

    /**
     * Requests on io and answers on the main thread. On success, parse(data) (or data) is cached in MMKV under
     * cacheKey and delivered; on failure the cached value is delivered when useCache is set and one is
     * there, else null. The value is read as type (JUtils.parse); the second argument is the cacheKey.
     */
    fun <T> cacheReq(
        observable: Observable<ResponseWrapper>,
        cacheKey: String,
        type: Type,
        useCache: Boolean = true,
        parse: ((String) -> String)? = null,
        block: (T?, String) -> Unit
    ) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver() {
                override fun onResponseNext(response: ResponseWrapper) {
                    // The parsed text, not the raw data, is cached, so the fallback hands back the
                    // same shape; a failed reply before any success gives null.
                    val text = if (response.success) {
                        (parse?.invoke(response.data) ?: response.data).also { MMKVUtils.put(cacheKey, it) }
                    } else if (useCache) {
                        MMKVUtils.string(cacheKey)
                    } else null
                    // block runs once for every reply that reaches onResponseNext, with null when
                    // there is nothing to deliver.
                    block(text?.let { JUtils.parse<T>(it, type) }, cacheKey)
                }
            })
    }

    /**
     * The login types the server offers: (sms, one-key, WeChat, visitor). When they cannot be had, only the
     * SMS login is offered.
     */
    fun loginType(block: (Boolean, Boolean, Boolean, Boolean) -> Unit) {
        api().loginType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver() {
                override fun onResponseNext(response: ResponseWrapper) {
                    if (response.success) {
                        // A data string that is not a JSON object throws JSONException inside the
                        // observer.
                        val types = JSONObject(response.data)
                        block(
                            types.optBoolean("sms", true), types.optBoolean("oneKey"),
                            types.optBoolean("wechat"), types.optBoolean("visitor")
                        )
                    } else {
                        block(true, false, false, false)
                    }
                }
            })
    }
}

/**
 * Requests on io and answers on the main thread while owner lives (the request is disposed when it is
 * destroyed): onSucc gets a successful reply, onError the message of a refused or failed one.
 */
fun Observable<ResponseWrapper>.get(
    owner: LifecycleOwner,
    onSucc: (ResponseWrapper) -> Unit,
    onError: (String) -> Unit = {}
) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : DefaultObserver() {
            private var disposable: Disposable? = null
            // Held in a field so the same instance can be removed in onComplete.
            private val onDestroy = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) disposable?.dispose()
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
                owner.lifecycle.addObserver(onDestroy)
            }

            override fun onResponse(responseData: ResponseWrapper) {
                onSucc(responseData)
            }

            override fun onResponseNext(response: ResponseWrapper) {
                if (!response.success) onError(response.message)
            }

            override fun onComplete() {
                // RxJava does not call onComplete after onError, so after a failure the observer
                // stays registered until the owner is destroyed.
                owner.lifecycle.removeObserver(onDestroy)
            }
        })
}
