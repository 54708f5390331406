/*
 * Binds a list item to its own EPlayer built on the subclass's PlayerView and listens to that
 * player's events. initView creates the player once and registers the holder as its listener. The
 * playing and loading callbacks then set or clear the keep-screen-on flag on the top activity's
 * window, while the state and error callbacks only log.
 */
package com.weltetra.wslib.exo

import android.view.View
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils

abstract class BVodHolder(view: View) : RecyclerView.ViewHolder(view), Player.Listener {
    /**
     * Assigned only by initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var player: EPlayer

    var isInit = false

    fun initView() {
        if (isInit) return
        // Lifecycle observing is off here, so this player does not pause or release itself when
        // the activity pauses or is destroyed.
        player = EPlayer(playerView(), false)
        // Progress updates are not used by the holder
        player.progressListener = { _, _ -> }
        player.addListener(this)
        isInit = true
    }

    abstract fun playerView(): PlayerView

    private var _isLoging = false

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        _isLoging = isLoading
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // While loading, the screen flag is left unchanged
        if (_isLoging) return
        if (isPlaying) {
            ActivityUtils.getTopActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            ActivityUtils.getTopActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Logs.i(this, "playbackState:" + playbackState)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logs.w(this, "err:" + error)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }
}
