/*
 * Models one purchasable VIP item, with its prices kept as strings. hasCoupon treats a null or
 * empty discountPrice as no coupon. showPrice picks the discount only when the caller asks for it
 * and a coupon exists; for example, useCoupon true with discountPrice null returns payPrice.
 */
package com.weltetra.network.model

/**
 * A VIP product of trade/goodsList (field names as VipGoodsModel's). discountPrice is the price with the
 * coupon; a product without one takes no coupon.
 */
data class VipProduct(
    val goodsProductId: String = "",
    val goodsName: String = "",
    val payPrice: String = "",
    val discountPrice: String? = null,
    /** 1 for the product selected at first. */
    val defaultCheck: Int = 0
) {
    fun hasCoupon(): Boolean {
        return !discountPrice.isNullOrEmpty()
    }

    /** The price to show after "¥": the coupon price when it is used and the product has one. */
    fun showPrice(useCoupon: Boolean): Any {
        return if (useCoupon && hasCoupon()) discountPrice!! else payPrice
    }
}
