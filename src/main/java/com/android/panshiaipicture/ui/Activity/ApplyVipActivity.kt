/*
 * Runs the VIP purchase screen: a banner, a row of VIP products, a pay-method picker, an agreement
 * switch and a full-reduction coupon toggle. VipViewModel holds the shared state, including the
 * product list, the selected product, `useCoupon`, `payMethod` and the agreement flag. The
 * adapter, the coupon callbacks and the click handlers all read and write that state, then call
 * setSubmitState to redraw the price on the submit button. CouponUtils drives the coupon flow
 * through three callbacks: showing the "get" popup, showing the "buy" popup, and reporting state
 * codes that onCouponStateChanged turns into UI changes. Paying goes through viewModel.pay; on
 * success the coupon is cleared and the screen closes after a short delay.
 */
package com.android.panshiaipicture.ui.Activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.panshiaipicture.Config
import com.android.panshiaipicture.NetWork.Bean.ImagDataBean
import com.android.panshiaipicture.NetWork.Date.DrawableData
import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.ActivityApplyVipBinding
import com.android.panshiaipicture.databinding.DialogCouponBuyBinding
import com.android.panshiaipicture.databinding.DialogCouponGetBinding
import com.weltetra.core.CouponUtils
import com.weltetra.core.GlideUtils
import com.weltetra.core.LoginUtils
import com.weltetra.core.PayUtils
import com.weltetra.core.WSClient
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.dp
import com.weltetra.core.getUserData
import com.weltetra.core.gone
import com.weltetra.core.show
import com.weltetra.core.toastLevel
import com.weltetra.core.visible
import com.weltetra.core.ui.BaseActivity
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.core.vip.VipAdapter
import com.weltetra.core.vip.VipViewModel
import com.weltetra.core.widget.ImageSwitch
import com.weltetra.network.model.VipProduct
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ApplyVipActivity : BaseActivity<ActivityApplyVipBinding>() {

    /**
     * Fetched lazily through BaseActivity.getViewModel, so it is only created on first use.
     */
    private val viewModel by lazy { createViewModel(this) }

    /**
     * Lazy, so VipAdapter.attach runs, and binds the RecyclerView, the first time the list or a
     * coupon callback touches the adapter.
     */
    private val adapter by lazy {
        createAdapter(this)
    }

    internal val couponUtils by lazy { createCouponUtils(this) }

    /**
     * The first lambda opens the coupon-get popup and the second opens the coupon-buy popup. The
     * trailing lambda receives a state code and an optional payload and passes them to
     * onCouponStateChanged.
     */
    private fun createCouponUtils(activity: ApplyVipActivity): CouponUtils {
        return CouponUtils(
            activity, {
                showCouponGetPopup(activity)
            }, {
                showCouponBuyPopup(activity)
            }) { position, any ->
            onCouponStateChanged(activity, position, any)
        }
    }

    private fun createViewModel(activity: ApplyVipActivity) =
        activity.getViewModel(VipViewModel::class.java)

    /**
     * Fits three cards across the screen. For example, at a width of 1080 px and a density of 3,
     * 50.dp is 150 px, so each card is (1080 - 150) / 3 = 310 px wide, with 5 dp of margin on each
     * side.
     */
    private fun applyItemLayout(params: ViewGroup.MarginLayoutParams) {
        params.run {
            width = (ScreenUtils.getAppScreenWidth() - 50.dp) / 3
            leftMargin = 5f.dp
            rightMargin = 5f.dp
            height = 143.dp
        }
    }

    /**
     * Restyles the shared item layout for this screen. The active card gets white text on an
     * orange fill; the others get dark or grey text on white. Any stroke is removed, and the tag
     * is anchored to the card's end edge.
     */
    private fun styleVipItem(binding: ItemVipBinding, isActive: Boolean) {
        binding.tag.layoutParams = binding.tag.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            endToEnd = binding.bg.id
        }
        binding.tag.setShowState(false)
        binding.tag.setSolid(Color.WHITE)
        binding.tag.setTextColor(Color.BLACK)
        binding.tag.setPadding(5.dp, 1.dp, 5.dp, 1.dp)
        binding.tag.setRightTopCornerEnable(true)
        binding.tag.setLeftBottomCornerEnable(true)

        binding.title.layoutParams = binding.title.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            topMargin = 25.dp
        }
        val priceColor = if (isActive) Color.parseColor("#ffffff") else Color.parseColor("#212121")
        binding.title.setTextColor(priceColor)
        binding.price.setTextColor(priceColor)
        binding.animPrice.setTextColor(priceColor)
        binding.currency.setTextColor(priceColor)
        binding.originalPrice.setTextColor(if (isActive) Color.parseColor("#ffffff") else Color.parseColor("#999999"))
        binding.note.setTextColor(if (isActive) Color.parseColor("#ffffff") else Color.parseColor("#999999"))
        // A colour of 0 is fully transparent, so the note has no background fill.
        binding.note.setSolid(0)

        binding.bg.shapeDrawableBuilder.apply {
            setStrokeGradientColors(null)
            setStrokeSize(0)
            setSolidColor(if (isActive) Color.parseColor("#EF9800") else Color.parseColor("#ffffff"))
            intoBackground()
        }

        binding.note.setShowState(false)
    }

    /**
     * The subscription is registered before loading starts, so the list from loadData reaches the
     * adapter.
     */
    override fun initData() {
        super.initData()
        viewModel.vipLiveData.observe(this) { list -> onCouponListChanged(this, list) }

        // When the user is not logged in, userInfo stays null, so the coupon flow is started
        // rather than cleared.
        val isSuccess = Config.instance.isLogin()
        var userInfo: LoginUtils.UserInfo? = null
        if (isSuccess) {
            userInfo = getUserData().value
        }
        // 会员清除满减券
        if (userInfo != null && userInfo.customerVipStatus) {
            couponUtils.clearCoupon()
        } else {
            couponUtils.start()
        }

        // The callback is enabled from the start, so every back press goes through retain(). The
        // activity only finishes when retain() returns true; otherwise it stays open.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val isFinish = couponUtils.retain()
                if (isFinish) {
                    finish()
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        viewBind.banner.run {
            layoutParams = layoutParams.apply {
                // Keeps the banner at a 1098:498 ratio of the screen width minus 40 dp. For
                // example, with 880 px available, the height is 880 * 498 / 1098, which is about
                // 399 px.
                height = (((ScreenUtils.getAppScreenWidth() - 40.dp) * 498f / 1098f).toInt())
            }
            submitList(
                this@ApplyVipActivity,
                DrawableData.getInstance().getEffectImagData()
            ) { imageView, any ->
                with(GlideUtils) {
                    // Each banner item is expected to be an ImagDataBean from getEffectImagData;
                    // any other type would fail this cast.
                    imageView.load((any as ImagDataBean).drawable)
                }
            }
        }

        with(WSClient) { viewBind.vipCustomerService.vipNote() }

        // The chosen method is stored in viewModel.payMethod, which pay() reads later.
        PayUtils.bindPayMethod(
            viewBind.payType,
            true,
            R.drawable.dialog_checked,
            R.drawable.dialog_no_check
        ) { viewModel.payMethod = it }

        // Debounced so that quick repeated taps do not start more than one payment.
        ClickUtils.applySingleDebouncing(viewBind.payVipRl) { onPayClick(this, it) }

        viewBind.agree.setListener { imageSwitch, isOn ->
            onAgreeChanged(
                this,
                imageSwitch,
                isOn
            )
        }

        with(WSClient) { viewBind.xieyi.policy() }

        viewBind.agree.setListener { imageSwitch, isOn ->
            onAgreeToggled(
                this,
                imageSwitch,
                isOn
            )
        }

        viewBind.couponsBg.setOnClickListener { onCouponsClick(this, it) }
        // The icon starts from the current `useCoupon` value. The "saved" label stays hidden until
        // coupon state 3 or setSubmitState shows it.
        viewBind.couponsCheck.setImageResource(if (viewModel.useCoupon) R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor)
        viewBind.couponsPrice.run {
            gone()
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadData()
    }

    /**
     * The trailing block is run by VipAdapter. It syncs the coupon icon with the selected product
     * and recomputes the submit button price.
     */
    private fun createAdapter(activity: ApplyVipActivity): BVQuickAdapter<VipProduct, ItemVipBinding> {
        return VipAdapter.attach(
            activity.viewBind.recyclerView,
            activity.couponUtils, activity.viewModel,
            this::applyItemLayout,
            this::styleVipItem
        ) {
            val selected = activity.viewModel.selected
            // The icon shows as selected only when there is a selection, that product supports a
            // coupon, and coupon use is switched on.
            activity.viewBind.couponsCheck.setImageResource(if (selected != null && selected.hasCoupon() && activity.viewModel.useCoupon) R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor)

            activity.setSubmitState()
        }
    }

    private fun onPayClick(
        activity: ApplyVipActivity,
        view: View
    ) {
        activity.pay()
    }

    /**
     * State 1 hides the coupon views and refreshes the coupon item. State 3 shows them, switches
     * coupon use and price animation on, and moves the selection to the coupon item. State 0
     * redraws the coupon item's remaining count, but only when a non-null array payload arrives.
     * Any other code is ignored.
     */
    private fun onCouponStateChanged(
        activity: ApplyVipActivity,
        position: Int,
        any: Any?
    ) {
        when (position) {
            1 -> {
                activity.viewBind.coupons.gone()
                activity.viewBind.couponsPrice.gone()
                // 改变优惠券
                activity.viewModel.setHasCoupon(activity.couponUtils.isHasCoupon())
                // 优惠券改变后刷新对应item
                activity.adapter.notifyItemChanged(
                    activity.adapter.items.indexOf(activity.viewModel.couponItem())
                )
                activity.setSubmitState()
            }

            3 -> {
                activity.viewBind.coupons.visible()
                activity.viewBind.couponsPrice.visible()
                // Falls back to "0" when the view model has no coupon price.
                activity.viewBind.couponsPrice.text = "已减¥${activity.viewModel.couponPrice()?:"0"}"
                VipAdapter.useAnim = true
                activity.viewModel.useCoupon = true

                activity.viewModel.setHasCoupon(activity.couponUtils.isHasCoupon())
                activity.viewBind.couponsCheck.setImageResource(if (activity.viewModel.useCoupon) R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor)
                activity.viewBind.couponsPrice.visible()
                // Runs after useCoupon and setHasCoupon are set, so the coupon item it moves to
                // already reflects the coupon.
                VipAdapter.toCouponItem(activity.adapter, activity.viewModel)
                activity.setSubmitState()
            }

            0 -> {
                // 优惠券更新剩余次数
                (any as Array<*>?)?.let {
                    activity.adapter.notifyItemChanged(
                        activity.adapter.items.indexOf(activity.viewModel.couponItem()),
                        "times"
                    )
                }
            }
        }
    }

    /**
     * Coupon use can only be toggled when the selected product supports a coupon. Otherwise the
     * toast shows the coupon price threshold, using "0" when it is null.
     */
    private fun onCouponsClick(
        activity: ApplyVipActivity,
        it: View
    ) {
        val selected = activity.viewModel.selected
        if (selected != null && selected.hasCoupon()) {
            VipAdapter.useAnim = true
            activity.viewModel.useCoupon = !activity.viewModel.useCoupon
            activity.viewModel.setHasCoupon(activity.couponUtils.isHasCoupon())
            activity.viewBind.couponsCheck.setImageResource(if (activity.viewModel.useCoupon) R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor)
            activity.setSubmitState()
            activity.adapter.notifyItemChanged(
                activity.adapter.items.indexOf(
                    activity.viewModel.couponItem()
                )
            )
        } else {
            "满减券价格需要满${activity.viewModel.couponPrice()?:"0"}才生效！".toastLevel(2)
        }
    }

    /**
     * The confirm button and the dismiss button both just close the popup; the actual claim
     * happens in the onDismiss callback below.
     */
    private fun showCouponGetPopup(activity: ApplyVipActivity) {
        CenterPopup.show(
            activity,
            DialogCouponGetBinding.inflate(LayoutInflater.from(activity)).root,
                ::configureCouponGetPopup, ::bindCouponGetDialog
        )
    }

    private fun configureCouponGetPopup(builder: XPopup.Builder) {
        builder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // Runs on every dismissal, whichever button closed the popup.
                couponUtils.doGetCoupon()
            }
        })
        builder.maxWidth(320.dp)
    }

    private fun bindCouponGetDialog(popup: CenterPopup, view: View) {
        DialogCouponGetBinding.bind(view).apply {
            confirm.setOnClickListener { onCouponGetConfirm(popup, it) }
            dismiss.setOnClickListener { onCouponGetDismiss(popup, it) }
        }
    }

    private fun onCouponGetConfirm(
        popup: CenterPopup,
        it: View
    ) {
        popup.dismiss()
    }

    private fun onCouponGetDismiss(
        popup: CenterPopup,
        it: View
    ) {
        popup.dismiss()
    }

    /**
     * The bind lambda captures the activity so the submit handler can reach the view model and
     * start payment.
     */
    private fun showCouponBuyPopup(activity: ApplyVipActivity) {
        CenterPopup.show(
            activity,
            DialogCouponBuyBinding.inflate(LayoutInflater.from(activity)).root,
                ::configureCouponBuyPopup, { clickPopup, view -> bindCouponBuyDialog(activity, clickPopup, view) }
        )
    }

    private fun configureCouponBuyPopup(builder: XPopup.Builder) {
        builder.maxWidth(320.dp)
    }

    private fun bindCouponBuyDialog(
        activity: ApplyVipActivity,
        popup: CenterPopup,
        view: View
    ) {
        DialogCouponBuyBinding.bind(view).apply {
            submit.setOnClickListener { onCouponBuySubmit(popup, activity, it) }
            dismiss.setOnClickListener { onCouponBuyDismiss(popup, it) }
        }
    }

    private fun onCouponBuySubmit(
        popup: CenterPopup,
        activity: ApplyVipActivity,
        it: View
    ) {
        // The popup is closed and coupon use is forced on before toCouponItem runs. That way the
        // coupon product is selected before pay() reads the selection.
        popup.dismiss()
        activity.viewModel.useCoupon = true
        VipAdapter.toCouponItem(activity.adapter, activity.viewModel)
        activity.pay()
    }

    private fun onCouponBuyDismiss(
        popup: CenterPopup,
        it: View
    ) {
        popup.dismiss()
    }

    /**
     * After a new list arrives, the "saved" text is recomputed from the view model's current
     * coupon price.
     */
    private fun onCouponListChanged(
        activity: ApplyVipActivity,
        list: List<VipProduct>
    ) {
        activity.adapter.submitList(list)
        activity.viewBind.couponsPrice.text = "已减¥${activity.viewModel.couponPrice()?:"0"}"
    }

    private fun onAgreeChanged(
        activity: ApplyVipActivity,
        imageSwitch: ImageSwitch,
        isOn: Boolean
    ) {
        activity.viewModel.setAllow(isOn)
    }

    /**
     * The first lambda marks the agreement as accepted and ticks the switch. The second lambda
     * receives the payment result.
     */
    private fun pay() {
        viewModel.pay(this, viewModel.payMethod,
            {
                acceptAgreement(this)
            }) { success -> onPayResult(this, success) }
    }

    private fun onPayResult(
        activity: ApplyVipActivity,
        success: Boolean
    ) {
        // On success the coupon is cleared and the activity finishes 500 ms later on the UI
        // thread. On failure nothing changes and the screen stays open.
        if (success) {
            activity.couponUtils.clearCoupon()
            ThreadUtils.runOnUiThreadDelayed({ finishAfterSubmit(activity) }, 500)
        }
    }

    private fun finishAfterSubmit(activity: ApplyVipActivity) {
        // The submit button is re-enabled before the activity finishes.
        activity.viewBind.submit.isEnabled = true
        activity.finish()
    }

    private fun acceptAgreement(activity: ApplyVipActivity) {
        activity.viewModel.setAllow(true)
        activity.viewBind.agree.setChecked(true)
    }

    private fun onAgreeToggled(
        activity: ApplyVipActivity,
        imageSwitch: ImageSwitch,
        isOn: Boolean
    ) {
        activity.viewModel.setAllow(isOn)
    }

    /**
     * Returns without changes when nothing is selected. A coupon-capable product shows
     * showPrice(useCoupon), and the "saved" label appears only while CouponUtils still holds a
     * coupon and coupon use is on. Any other product shows its price without a coupon and hides
     * the label.
     */
    private fun setSubmitState() {
        val selected = viewModel.selected ?: return
        if (selected.hasCoupon()) {
            val relVipPrice = selected.showPrice(viewModel.useCoupon)
            viewBind.submit.text = "¥${relVipPrice} 立即开启"
            viewBind.couponsPrice.show(couponUtils.isHasCoupon() && viewModel.useCoupon)
        } else {
            val realPrice = selected.showPrice(false)
            viewBind.submit.text = "¥${realPrice} 立即开启"
            viewBind.couponsPrice.gone()
        }
    }
}
