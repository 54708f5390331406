/*
 * Base RxJava observer for ResponseWrapper calls. Each response first has the action tag copied
 * onto it and is checked for session expiry, which triggers a logout. Otherwise it reaches
 * onResponse if it succeeded and always reaches onResponseNext. Errors are mapped to an
 * ExceptionReason and turned into a synthetic wrapper that also goes to onResponseNext, so
 * subclasses can handle both outcomes in one callback.
 */
package com.weltetra.network

import com.google.gson.JsonParseException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

import retrofit2.HttpException

abstract class DefaultObserver : Observer<ResponseWrapper> {

    /**
     * action() runs during base-class construction, before a subclass's own properties are set, so
     * overrides should return a constant.
     */
    var action = action()

    /**
     * 统一处理异常
     */
    private fun onException(reason: ExceptionReason) {
        val wrapper = ResponseWrapper()
        wrapper.code = reason.code
        wrapper.message = reason.msg
        wrapper.action = action

        onResponseNext(wrapper)
    }

    open fun action(): Int {
        return 0
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: ResponseWrapper) {
        response.action = action

        // A response whose code equals the logout code only triggers logout; neither onResponse
        // nor onResponseNext is called for it.
        if (response.code == NetConfig.instance?.loginOutCode()) { // 会话过期
            NetConfig.instance?.logout()
        } else {
            // A successful response reaches onResponse first and then onResponseNext, while a
            // failed one reaches only onResponseNext.
            if (response.success) onResponse(response)
            onResponseNext(response)
        }
    }

    override fun onError(e: Throwable) {
        Logs.w("Http", "error:$e")
        // The order of checks matters: a SocketTimeoutException is an InterruptedIOException, so
        // it maps to CONNECT_TIMEOUT, and a 500 reply surfaces as HttpException and maps to
        // BAD_NETWORK.
        if (e is HttpException) {
            //HTTP错误
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException
            || e is UnknownHostException
        ) {
            //连接错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {
            //连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {
            //解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR)
        }
        // RxJava never calls onComplete after onError, so calling it here means overrides of
        // onComplete run after failures too.
        onComplete()
    }

    override fun onComplete() {

    }

    // 成功回调
    open fun onResponse(responseData: ResponseWrapper) {

    }

    open fun onResponseNext(response: ResponseWrapper){

    }
}
