/*
 * Shows a centred dialog that cannot be dismissed by back or outside touch. Its switch is shown
 * inverted from AIGC.hasAiMark, and only submit writes the switch back. Either button closes the
 * dialog and passes the resulting hasAiMark to block.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.LayoutInflater
import com.weltetra.core.AIGC
import com.weltetra.core.databinding.DialogAiMarkBinding

/**
 * Asks whether saved images keep the AIGC mark. Submit keeps the switch's choice as
 * AIGC.hasAiMark; either way block gets whether to mark.
 */
object AiMarkAlert {
    fun show(context: Context, block: (bindAiMark: Boolean) -> Unit) {
        val binding = DialogAiMarkBinding.inflate(LayoutInflater.from(context))
        // The switch is inverted: when hasAiMark is true the switch starts off, and when it is
        // false the switch starts on.
        binding.aiSwitch.isChecked = !AIGC.hasAiMark
        CenterPopup.show(context, binding.root, {
            it.dismissOnBackPressed(false)
            it.dismissOnTouchOutside(false)
        }) { popup, _ ->
            binding.submit.setOnClickListener {
                popup.dismiss()
                // Checked switch stores false and unchecked stores true, mirroring how the switch
                // was initialised.
                AIGC.hasAiMark = !binding.aiSwitch.isChecked
                block(AIGC.hasAiMark)
            }
            binding.ignore.setOnClickListener {
                popup.dismiss()
                // Ignore leaves the stored value as it was and just reports it.
                block(AIGC.hasAiMark)
            }
        }
    }
}
