/*
 * Settings screen with one switch tied to AIGC.hasAiMark, shown checked when the mark is off.
 * Turning it on opens an Alert that back press and outside taps cannot close; confirming clears
 * hasAiMark and cancelling turns the switch back off.
 */
package com.android.panshiaipicture.ui.fragment

import com.android.panshiaipicture.databinding.FragPreferenceBinding
import com.weltetra.core.AIGC
import com.weltetra.core.Router
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.util.BarUtils

@Router(event = "设置", path = "")
class PreferenceFrag : BaseFragment<FragPreferenceBinding>() {

    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(requireActivity(), false)
        // Inverted mapping: checked means saved content carries no mark.
        viewBind.aiSwitch.isChecked = !AIGC.hasAiMark
        viewBind.aiSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                // Until confirm is tapped, hasAiMark keeps its current value even though the
                // switch already shows checked.
                Alert.show(
                    mContext,
                    title = "去除 AIGC 水印提示",
                    content = "包含 AI 生成/合成内容时，开启后，保存的内容将不展示 AIGC 水印!",
                    onPopup = {
                        dismissOnBackPressed(false)
                        dismissOnTouchOutside(false)
                    },
                    onViewBind = { alert, binding ->
                        binding.cancel.text = "取消"
                        binding.confirm.text = "同意"
                    },
                    onCancel = {
                        viewBind.aiSwitch.isChecked = false
                    },
                    onConfirm = {
                        AIGC.hasAiMark = false
                    }
                )
            } else {
                // Also reached when onCancel unchecks the switch, so cancelling the alert runs
                // this line as well.
                AIGC.hasAiMark = true
            }
        }
    }

}
