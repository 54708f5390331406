/*
 * Holds the VIP page state and runs its two server calls. loadData fetches the product list, keeps
 * a selection that is still present or picks the default-checked, else the first, product, then
 * publishes the list through vipLiveData; the adapter reads selected and useCoupon from here when
 * it binds. Coupon ownership and agreement consent are pushed in by the page through setHasCoupon
 * and setAllow. pay checks consent, login, product and pay method in that order, creates an order
 * with or without the coupon and hands the returned data to PayUtils, reporting the outcome by a
 * PayEvent, a toast and onResult.
 */
package com.weltetra.core.vip

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltetra.core.Bus
import com.weltetra.core.PayUtils
import com.weltetra.core.WSClient
import com.weltetra.core.blockAgreement
import com.weltetra.core.call
import com.weltetra.core.toastLevel
import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.model.VipProduct
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The VIP page: products, the chosen product and pay method, the coupon and the payment.
 */
class VipViewModel : ViewModel() {
    private val products = MutableLiveData<List<VipProduct>>()
    val vipLiveData: LiveData<List<VipProduct>> = products
    var selected: VipProduct? = null
    var useCoupon = false
    var payMethod: PayUtils.PayMethod? = null
    private var hasCoupon = false
    private var allow = false

    fun loadData() {
        NetworkClient.api().vipList().call { response ->
            if (!response.success) return@call response.message.toastLevel(3)
            val list: List<VipProduct> = JUtils.getList(response.data, object : TypeToken<List<VipProduct>>() {}.type) ?: emptyList()
            // The selection is fixed before the list is published, so observers of vipLiveData
            // already see a valid one; an empty list leaves it null.
            if (selected == null || selected !in list) selected = list.firstOrNull { it.defaultCheck == 1 } ?: list.firstOrNull()
            products.value = list
        }
    }

    /** Whether the user holds a valid coupon. */
    fun setHasCoupon(has: Boolean) {
        hasCoupon = has
    }

    /** The product the coupon applies to. */
    fun couponItem(): VipProduct? = products.value?.firstOrNull { it.hasCoupon() }

    /** What the coupon takes off the coupon product's price. */
    fun couponPrice(): Any? = couponItem()?.let {
        // BigDecimal avoids floating-point rounding on the price strings, e.g. "30.00" minus
        // "19.90" gives "10.1"; a price that is not a number throws NumberFormatException.
        BigDecimal(it.payPrice).subtract(BigDecimal(it.discountPrice)).stripTrailingZeros().toPlainString()
    }

    /** Whether the agreements are accepted. */
    fun setAllow(allow: Boolean) {
        this.allow = allow
    }

    /**
     * Pays the selected product with payMethod once the agreements are accepted (onNeedAgree
     * records a consent given in the prompt). onResult gets whether the order was paid.
     */
    fun pay(activity: Activity, payMethod: PayUtils.PayMethod?, onNeedAgree: () -> Unit, onResult: (success: Boolean) -> Unit) {
        blockAgreement(activity, allow) {
            if (!allow) onNeedAgree()
            // A logged-out user is sent to login before being asked for a product or a pay method.
            if (NetConfig.instance?.isLogin() != true) return@blockAgreement WSClient.navigation("common/login")
            val product = selected ?: return@blockAgreement "请选择会员套餐~".toastLevel(2)
            val method = payMethod ?: return@blockAgreement "请选择支付方式~".toastLevel(2)
            // The flag is 1 under the same three conditions that make the adapter show the
            // discounted price, so the order matches what the row displays.
            val discount = if (useCoupon && hasCoupon && product.hasCoupon()) 1 else 0
            NetworkClient.api().createOrder(product.goodsProductId, method.payMethod.toString(), discount).call { response ->
                if (!response.success) {
                    response.message.toastLevel(3)
                    return@call onResult(false)
                }
                // response.data is parsed as a JSON object; a reply that is not one throws
                // JSONException here.
                PayUtils.pay(activity, method, JSONObject(response.data)) { paid ->
                    EventBus.getDefault().post(Bus.PayEvent(paid))
                    if (paid) {
                        "开通成功~".toastLevel(1)
                        WSClient.updateUserInfo({}) {}
                    } else {
                        "支付未完成~".toastLevel(2)
                    }
                    // onResult runs for both outcomes, after the event has been posted and the
                    // toast shown.
                    onResult(paid)
                }
            }
        }
    }
}
