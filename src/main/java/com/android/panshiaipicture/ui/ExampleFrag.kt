/*
 * Shows an example result screen: an optionally blurred image from a routed path, a title, and a
 * submit button that opens the VIP screen. Back presses ask the user to confirm before the host
 * activity finishes. The activity also finishes when a successful pay event arrives, or when the
 * fragment becomes visible and the user data reports VIP status. Path and title are the fields
 * marked as router arguments.
 */
package com.android.panshiaipicture.ui

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.android.panshiaipicture.databinding.FragExampleBinding
import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.RouterArg
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.userData
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe

class ExampleFrag : BaseFragment<FragExampleBinding>() {
    @RouterArg
    private var path: String? = null
    @RouterArg
    private var title: String? = null

    private fun onSubmitClick(view: View) {
        Nav.navigation(Nav.VIP)
    }

    override fun isEvent() = true

    @Subscribe
    fun onEvent(event: Bus.PayEvent) {
        // Only a successful payment closes the screen; a failed one leaves the page open.
        if (event.success) {
            activity?.finish()
        }
    }

    override fun initData() {
        super.initData()
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so back presses are no longer intercepted once it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The message warns that generated work is not kept after leaving, and the
                    // trailing lambda finishes the activity.
                    Alert.show(mContext, message = "退出当前页面后，生成的作品将不再保存，是否确定退出?") {
                        activity?.finish()
                    }
                }
            }
        )
    }

    override fun initView() {
        super.initView()
        viewBind.submit.setOnClickListener(::onSubmitClick)
        // A null or empty path skips the load and leaves the image view unchanged.
        if (!StringUtils.isEmpty(path)) {
            GlideUtils.load(viewBind.image, path, ::blurOptions)
        }
        viewBind.action.setTitle(title ?: "")
        addShowListener(object : BaseFragment.ShowListener {
            override fun show(isShow: Boolean) {
                if (isShow) {
                    // The check runs 600 ms after the fragment becomes visible; a null user value
                    // or a non-VIP status keeps the page open.
                    ThreadUtils.runOnUiThreadDelayed({
                        val value = userData.value
                        if (value != null && value.customerVipStatus)
                            activity?.finish()
                    }, 600L)
                }
            }
        })
    }

    /**
     * Applies a blur with radius 3 and sampling 20 to the loaded bitmap.
     */
    private fun blurOptions(): RequestOptions {
        return RequestOptions
            .bitmapTransform(BlurTransformation(3, 20))
    }
}
