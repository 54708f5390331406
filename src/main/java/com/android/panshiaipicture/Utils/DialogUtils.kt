/*
 * Shows two popups on the top activity: a centered ad-tips dialog with a five-second countdown,
 * and a bottom FAQ sheet. Each public method inflates its view binding by reflection and hands the
 * root view to the popup helper. In the show callback, the shown view is bound again to set texts
 * and click handlers. Every path dismisses the popup before it reports 0 or 1 to the optional
 * OnConfirmDialogListener.
 */
package com.android.panshiaipicture.Utils

import android.view.LayoutInflater
import android.view.View
import com.android.panshiaipicture.databinding.DialogAdTipsBinding
import com.android.panshiaipicture.databinding.DialogFaqBinding
import com.android.panshiaipicture.ui.View.OnConfirmDialogListener
import com.weltetra.core.dp
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.core.ui.popup.CenterPopup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup

/**
 * 弹窗工具类
 */
object DialogUtils {

    fun showAdTipsDialog(title: String?, content: String?, listener: OnConfirmDialogListener?) {
        // The activity that ActivityUtils reports as top at call time hosts the popup and also
        // supplies the LayoutInflater.
        val activity = ActivityUtils.getTopActivity()
        // 通过反射调用 inflate 创建绑定
        val binding = DialogAdTipsBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(activity)) as DialogAdTipsBinding

        // The callback gets the live popup and view, and bindAdTipsDialog binds that view again
        // with DialogAdTipsBinding.bind.
        CenterPopup.show(activity, binding.root) { popup, view ->
            bindAdTipsDialog(title, content, listener, popup, view)
        }
    }

    fun showFaqPopup(listener: OnConfirmDialogListener?) {
        val activity = ActivityUtils.getTopActivity()
        // getDeclaredMethod finds the static inflate(LayoutInflater) and invoke with a null
        // receiver calls it, as in showAdTipsDialog.
        val binding = DialogFaqBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(activity)) as DialogFaqBinding

        // configureBuilderHeight is passed as a builder hook, so the sheet's maximum height is set
        // before it shows.
        BottomPopup.show(activity, binding.root, ::configureBuilderHeight) { popup, view ->
            bindFaqDialog(listener, popup, view)
        }
    }

    // --- 底层辅助方法 ---

    private fun bindFaqDialog(listener: OnConfirmDialogListener?, popup: BottomPopup, view: View) {
        val b = DialogFaqBinding.bind(view)
        // tvClose is the only control wired here; it dismisses the sheet and reports 0.
        b.tvClose.setOnClickListener { handleBottomConfirm(popup, listener, it) }
    }

    private fun configureBuilderHeight(builder: XPopup.Builder) {
        val screenHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // For example, a 2400 px screen with an 80 px status bar caps the sheet at 2320 px minus
        // 10.dp.
        builder.maxHeight(screenHeight - statusBarHeight - 10.dp)
    }

    private fun bindAdTipsDialog(title: String?, content: String?, listener: OnConfirmDialogListener?, popup: CenterPopup, view: View) {
        val b = DialogAdTipsBinding.bind(view)
        // A null title or content keeps the text already set in the layout.
        if (title != null) b.contentTxtWn.text = title
        if (content != null) b.contentTxtWsn.text = content

        // tvClose reports 0 and tvSure reports 1 through the same listener; a tap stops the countdown.
        var countdown: ZszmProgressTimeController? = null
        b.tvClose.setOnClickListener { countdown?.stop(); handleCenterConfirm(popup, listener, it) }
        // The button shows this plain label until the first progress callback adds seconds.
        b.tvSure.text = "返回"
        b.tvSure.setOnClickListener { countdown?.stop(); handleCenterCancel(popup, listener, it) }

        // 5 秒倒计时，结束后自动关闭弹窗
        val controller = ZszmProgressTimeController().apply {
            setDelay(1000)
            setStep(1)
            setMax(5)
            this.listener = object: ZszmProgressTimeController.OnProgressChangedListener {
                override fun onProgressChanged(progress: Int) {
                    // Progress 0 shows 5s and progress 3 shows 2s, while progress 5 or more is
                    // clamped to 0s.
                    val s = if (progress >= 5) 0 else (5 - progress)
                    b.tvSure.text = "返回(${s}s)"
                }
                override fun onStop() {
                    // The stop callback dismisses the popup and reports 1, the same code as
                    // tapping tvSure.
                    popup.dismiss()
                    listener?.onConfirmClick(1)
                }
            }
        }
        // The click lambdas above read countdown only when tapped, so they see this controller.
        countdown = controller
        controller.start()
    }

    private fun handleCenterConfirm(popup: CenterPopup, listener: OnConfirmDialogListener?, v: View) {
        // Dismissing comes before the callback, and 0 marks the close path.
        popup.dismiss()
        listener?.onConfirmClick(0)
    }

    private fun handleCenterCancel(popup: CenterPopup, listener: OnConfirmDialogListener?, v: View) {
        popup.dismiss()
        listener?.onConfirmClick(1)
    }

    private fun handleBottomConfirm(popup: BottomPopup, listener: OnConfirmDialogListener?, v: View) {
        popup.dismiss()
        listener?.onConfirmClick(0)
    }
}
