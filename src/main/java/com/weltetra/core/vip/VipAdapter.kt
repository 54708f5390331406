/*
 * Builds and wires the horizontal product list of the VIP page. attach creates a BVQuickAdapter
 * whose full bind draws title, price, struck-through original price, coupon tag, countdown and
 * selection style, while a "times" payload redraws only the countdown note, so a ticking timer can
 * refresh rows cheaply. The selection lives in VipViewModel.selected, not in the adapter: a tap or
 * toCouponItem writes it and then rebinds every row so the old and new selections restyle
 * together. useAnim is a one-shot flag shared by all rows, cleared by the first discounted bind
 * that plays the animation.
 */
package com.weltetra.core.vip

import android.graphics.Paint
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.CouponUtils
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.gone
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.visible
import com.weltetra.network.model.VipProduct
import java.util.Locale

/**
 * The VIP products list: one row per product, the selected one styled active; the coupon product
 * shows the coupon's time left.
 */
object VipAdapter {
    /** Animate the next price change of the coupon product. */
    var useAnim = false

    fun attach(
        rv: RecyclerView,
        coupon: CouponUtils,
        vm: VipViewModel,
        layoutParams: (ViewGroup.MarginLayoutParams) -> Unit,
        style: (ItemVipBinding, isActive: Boolean) -> Unit,
        onSelect: () -> Unit,
    ): BVQuickAdapter<VipProduct, ItemVipBinding> {
        val adapter = BVQuickAdapter<VipProduct, ItemVipBinding>(
            ItemVipBinding::inflate,
            layoutParams,
            { binding, _, item, payloads ->
                if (payloads.contains("times")) bindNote(binding, item, coupon) else bind(binding, item, coupon, vm, style)
            },
        ) { binding, _, item -> bind(binding, item, coupon, vm, style) }
        adapter.setOnItemClickListener { _, _, position ->
            vm.selected = adapter.getItem(position)
            // Every row is rebound, not just the tapped one, because the previously selected row,
            // whose position is not known here, must lose its active style.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            onSelect()
        }
        // A new list (with the view model's selection) shows the selected product's price as a tap does.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only whole-list changes reach onChanged; the range notifications sent on a tap go to
            // onItemRangeChanged, so onSelect is not called twice for one tap.
            override fun onChanged() = onSelect()
        })
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        return adapter
    }

    /** Selects the coupon product. */
    fun toCouponItem(adapter: BVQuickAdapter<VipProduct, ItemVipBinding>, vm: VipViewModel) {
        // With no coupon product in the current list, the selection stays as it is and nothing is
        // rebound.
        vm.selected = vm.couponItem() ?: return
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    private fun bind(binding: ItemVipBinding, item: VipProduct, coupon: CouponUtils, vm: VipViewModel, style: (ItemVipBinding, Boolean) -> Unit) {
        // A row shows the discount only when the user opted in, a coupon is held and this product
        // carries one; the tag below ignores useCoupon, so it shows even while the discount is
        // off.
        val discounted = vm.useCoupon && coupon.isHasCoupon() && item.hasCoupon()
        binding.title.text = item.goodsName
        binding.currency.text = "¥"
        binding.price.text = item.showPrice(discounted).toString()
        binding.originalPrice.text = "¥${item.payPrice}"
        // The strike-through flag is OR-ed into the existing flags, so other paint flags survive
        // every rebind.
        binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.originalPrice.visible(discounted)
        binding.tag.text = "限时券"
        binding.tag.visible(item.hasCoupon() && coupon.isHasCoupon())
        // Hidden first on every bind because rows are recycled and a view may still show an
        // earlier animation.
        binding.animPrice.gone()
        // The flag is cleared by the first row that animates, so only one discounted row plays it
        // per request; the old price floats up by one price-text height while fading out.
        if (discounted && useAnim) {
            useAnim = false
            binding.animPrice.text = item.payPrice
            binding.animPrice.visible()
            binding.animPrice.alpha = 1f
            binding.animPrice.translationY = 0f
            binding.animPrice.animate().alpha(0f).translationY(-binding.price.height.toFloat())
                .withEndAction { binding.animPrice.gone() }.start()
        }
        bindNote(binding, item, coupon)
        // Selection is compared with ==, so a reloaded list whose item equals the old selection
        // keeps the active style.
        style(binding, item == vm.selected)
    }

    private fun bindNote(binding: ItemVipBinding, item: VipProduct, coupon: CouponUtils) {
        // Milliseconds become whole seconds, e.g. 3725000 ms gives 3725 s, shown as 01:02:05;
        // hours are not wrapped, so 100 hours shows as 100:00:00.
        val left = coupon.remaining() / 1000
        binding.note.visible(item.hasCoupon() && left > 0)
        binding.note.text = String.format(Locale.ROOT, "%02d:%02d:%02d后失效", left / 3600, left / 60 % 60, left % 60)
    }
}
