/*
 * Forwards an Rx request's lifecycle into optional LiveData. Load state changes go to loadState,
 * tagged with action, and each response wrapper goes to responseLD. Either target may be null, and
 * then that output is skipped. Values are set through LiveData.value, which must be called on the
 * main thread.
 */
package com.weltetra.network

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable

open class NetObserver constructor(
    loadState: MutableLiveData<NetState>?,
    response: MutableLiveData<ResponseWrapper>?,
    action: Int? = null
) : DefaultObserver() {

    private var loadState: MutableLiveData<NetState>? = null
    private var responseLD: MutableLiveData<ResponseWrapper>? = null

    /**
     * NetObserver() gets action 0; passing null explicitly falls back to action() from
     * DefaultObserver.
     */
    constructor(action: Int? = 0) : this(null, null, action)

    init {
        this.loadState = loadState
        this.responseLD = response
        this.action = action ?: action()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        loadState?.value = NetState(action, NetState.State.Start)
    }

    override fun onNext(t: ResponseWrapper) {
        super.onNext(t)
        loadState?.value = NetState(action, NetState.State.Load)
    }

    override fun onResponseNext(response: ResponseWrapper) {
        super.onResponseNext(response)
        responseLD?.value = response
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        loadState?.value = NetState(action, NetState.State.End)
        // End is posted before Error, so observers stop loading before they handle the error.
        loadState?.value = NetState(action, NetState.State.Error)
    }

    override fun onComplete() {
        loadState?.value = NetState(action, NetState.State.End)
    }

}
