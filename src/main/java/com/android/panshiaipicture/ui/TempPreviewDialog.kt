/*
 * Shows a bottom sheet previewing a template: its name and its video, looped by a player created
 * for this one showing. Tapping the video toggles between pause and play, with the play overlay
 * shown only while paused. Confirm dismisses the sheet and then runs the caller's block, while the
 * dismiss button only closes the sheet. Closing the sheet in any way releases the player through
 * the popup's dismiss callback.
 */
package com.android.panshiaipicture.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.Player
import com.android.panshiaipicture.databinding.DialogTempPreviewBinding
import com.android.panshiaipicture.model.Effect
import com.weltetra.core.WSUtils
import com.weltetra.core.gone
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.core.visible
import com.weltetra.wslib.exo.EPlayer
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object TempPreviewDialog {
    fun show(context: Context, temp: Effect, block: () -> Unit) {
        val binding =
            DialogTempPreviewBinding.inflate(LayoutInflater.from(context))
        val player = EPlayer(binding.player)
        WSUtils.applyNavigationBarInsets(binding.root)
        // Passed to BottomPopup.show as the view binder; it captures the binding, player and
        // template from this call.
        fun binder(popup: BottomPopup, @Suppress("UNUSED_PARAMETER") v: View) {
            binding.title.text = temp.tplName
            binding.dismiss.setOnClickListener { onDismissClick(popup) }
            binding.confirm.setOnClickListener { onConfirmClick(popup, block) }
            // 1: repeat the current video
            player.repeatMode(Player.REPEAT_MODE_ONE)
            player.ready(temp.videoUrl, true)
            binding.player.setOnClickListener { togglePlayback(player, binding) }
        }

        BottomPopup.show(
            context,
            binding.root,
            {
                // Releasing here covers every way the sheet closes, not just the two buttons.
                it.setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        player.release()
                    }
                })
            },
            ::binder
        )
    }

    /**
     * Overlay state mirrors playback, visible while paused, hidden while playing.
     */
    private fun togglePlayback(player: EPlayer, binding: DialogTempPreviewBinding) {
        if (player.isPlaying) {
            player.handPause()
            binding.play.visible()
        } else {
            player.play()
            binding.play.gone()
        }
    }

    private fun onConfirmClick(popup: BottomPopup, block: () -> Unit) {
        // Dismissal starts before the caller's block runs.
        popup.dismiss()
        block()
    }

    private fun onDismissClick(popup: BottomPopup) {
        popup.dismiss()
    }
}
