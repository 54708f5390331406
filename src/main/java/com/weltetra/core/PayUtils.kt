/*
 * Shows pay methods as tappable rows and runs the pay-then-verify sequence for an order.
 * bindPayMethod loads the methods, builds one TextView per method and keeps the checked drawable
 * only on the chosen row. pay may open WeChat's pay page first, then asks the backend through
 * checkOrder, either at once or when the activity resumes after the pay page. The backend's paid
 * flag decides done.
 */
package com.weltetra.core

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.network.JUtils
import com.weltetra.network.NetworkClient
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq
import org.json.JSONObject

/**
 * Pay methods of the VIP page and the payment of an order.
 */
object PayUtils {
    /** A pay method of trade/payMethodList: 0 Alipay, 1 WeChat. */
    data class PayMethod(val payMethod: Int = 0, val payMethodName: String? = null)

    /**
     * The payMethod value that opens WeChat's pay page. Any other method goes straight to the
     * order check.
     */
    private const val WECHAT = 1

    /**
     * Fills container with one row per pay method; tapping a row checks it and reports it. With
     * selectFirst the first method starts checked.
     */
    fun bindPayMethod(
        container: LinearLayout,
        selectFirst: Boolean,
        checkedRes: Int,
        uncheckedRes: Int,
        onSelect: (PayMethod) -> Unit,
    ) {
        NetworkClient.api().getPayMethod().call { response ->
            if (!response.success) return@call
            // A failed request or a list that cannot be parsed leaves the container as it was.
            val methods: List<PayMethod> = JUtils.getList(response.data, object : TypeToken<List<PayMethod>>() {}.type) ?: return@call
            container.removeAllViews()
            val rows = methods.map { method ->
                TextView(container.context).apply {
                    text = method.payMethodName
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, 10.dp, 0, 10.dp)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, uncheckedRes, 0)
                    // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
                    container.addView(this, LinearLayout.LayoutParams(-1, -2))
                }
            }
            fun select(index: Int) {
                rows.forEachIndexed { i, row ->
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (i == index) checkedRes else uncheckedRes, 0)
                }
                // rows and methods share their indices, so a row's index picks its method.
                onSelect(methods[index])
            }
            rows.forEachIndexed { i, row -> row.setOnClickListener { select(i) } }
            // With an empty list nothing is checked and onSelect is not called.
            if (selectFirst && rows.isNotEmpty()) select(0)
        }
    }

    /**
     * Pays the order createOrder answered with (WeChat opens its pay page) and then asks the
     * backend whether the order is paid.
     */
    internal fun pay(activity: Activity, method: PayMethod, order: JSONObject, done: (paid: Boolean) -> Unit) {
        val orderSn = order.optString("orderSn")
        val check = {
            NetworkClient.api().checkOrder(orderSn).call { response ->
                done(response.success && JSONObject(response.data).optBoolean("paid"))
            }
        }
        // For a method other than WeChat, no pay request is sent and launched is false.
        val launched = method.payMethod == WECHAT && WSUtils.createWXApi(activity).sendReq(PayReq().apply {
            appId = order.optString("appid")
            partnerId = order.optString("partnerid")
            prepayId = order.optString("prepayid")
            packageValue = order.optString("package")
            nonceStr = order.optString("noncestr")
            timeStamp = order.optString("timestamp")
            sign = order.optString("sign")
        })
        val owner = activity as? LifecycleOwner
        if (launched && owner != null) {
            // The pay page hands back to this page; the order is checked when it shows again.
            var left = false
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_PAUSE) left = true
                    if (event == Lifecycle.Event.ON_RESUME && left) {
                        // The observer is removed before checking, so one payment leads to one
                        // check.
                        source.lifecycle.removeObserver(this)
                        check()
                    }
                }
            })
        } else {
            // When no pay page was opened, or the activity has no lifecycle, the order is checked
            // at once.
            check()
        }
    }
}
