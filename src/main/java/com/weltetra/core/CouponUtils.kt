/*
 * Runs the coupon countdown for a VIP page. All state lives in one MMKV value, so every instance
 * and every later launch sees the same expiry. A one-second RxJava timer on the main thread pushes
 * the countdown to onState. Call start when the page opens, doGetCoupon on claim, retain on
 * leaving and clearCoupon once used.
 */
package com.weltetra.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.network.MMKVUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The VIP page's time-limited discount coupon: offered once, valid for [VALID_MS] after it is
 * claimed. onState gets 3 when the coupon applies, 0 with [hours, minutes, seconds] left every
 * second, and 1 when it no longer applies.
 */
class CouponUtils(
    activity: AppCompatActivity,
    private val onShowGet: () -> Unit,
    private val onShowBuy: () -> Unit,
    private val onState: (position: Int, any: Any?) -> Unit,
) {
    companion object {
        private const val KEY_EXPIRE = "coupon_expire_at"
        /**
         * 30 × 60 × 1000 = 1 800 000 ms, i.e. 30 minutes.
         */
        private const val VALID_MS = 30 * 60 * 1000L
    }

    /** 0: never offered, -1: used or cleared, else when the claimed coupon expires. */
    private var expireAt: Long
        get() = MMKVUtils.long(KEY_EXPIRE, 0L)
        set(value) {
            MMKVUtils.put(KEY_EXPIRE, value)
        }
    /**
     * Per instance and not saved, so the purchase prompt comes back on each new page.
     */
    private var retained = false
    private var timer: Disposable? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Stops ticks so onState is not called after the page is destroyed.
                timer?.dispose()
            }
        })
    }

    /**
     * Both markers, 0 and -1, are below the current time, so only a claimed, unexpired coupon
     * counts.
     */
    fun isHasCoupon(): Boolean = expireAt > System.currentTimeMillis()

    /** Milliseconds the claimed coupon is still valid. */
    internal fun remaining(): Long = (expireAt - System.currentTimeMillis()).coerceAtLeast(0)

    /** Applies a claimed coupon, or offers it when it was never offered. */
    fun start() {
        when {
            isHasCoupon() -> applied()
            // An expired coupon or a cleared one (-1) matches neither case, and nothing is shown.
            expireAt == 0L -> onShowGet()
        }
    }

    fun doGetCoupon() {
        if (isHasCoupon()) return
        // This also re-arms a coupon that was cleared to -1.
        expireAt = System.currentTimeMillis() + VALID_MS
        applied()
    }

    /** On leaving: offers the coupon purchase once while it is valid; true when the page may close. */
    fun retain(): Boolean {
        if (isHasCoupon() && !retained) {
            retained = true
            onShowBuy()
            return false
        }
        return true
    }

    fun clearCoupon() {
        timer?.dispose()
        val had = isHasCoupon()
        expireAt = -1L
        // Only a coupon that was still valid reports 1; clearing an expired or unclaimed one is
        // silent.
        if (had) onState(1, null)
    }

    private fun applied() {
        onState(3, null)
        timer?.dispose()
        // First tick after one second; the earlier timer is disposed first, so repeated calls
        // leave only one counting.
        timer = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick() }
    }

    private fun tick() {
        // Whole seconds; under 1000 ms left gives 0 and ends the countdown.
        val left = remaining() / 1000
        if (left <= 0) {
            timer?.dispose()
            onState(1, null)
        } else {
            // E.g. 1 799 000 ms left gives 1799 s and [0, 29, 59], as Longs.
            onState(0, arrayOf(left / 3600, left / 60 % 60, left % 60))
        }
    }
}
