/*
 * Wraps one ExoPlayer, created on first use and bound to an optional PlayerView, and adds play
 * intent, manual pause and a progress ticker on top of it. isPlay records that playback was
 * requested and handPause that the user paused, so resume() restarts only a player that was
 * playing and not paused by hand. When observing is on, resume() is called from the lifecycle's
 * onResume. ready() loads a single URI and addMediaItems a playlist, while pause, stop, seek and
 * release keep the main-thread ticker in step.
 */
package com.weltetra.wslib.exo

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils

class EPlayer @JvmOverloads constructor(
    val view: PlayerView? = null,
    val isLifecycle: Boolean = true
) : DefaultLifecycleObserver, Player.Listener {
    /**
     * Observes the view's context only when it is a LifecycleOwner and isLifecycle is true;
     * onDestroy removes the observer under the same test.
     */
    init {
        if (view != null && isLifecycle && view.context is LifecycleOwner) (view.context as LifecycleOwner).lifecycle.addObserver(
            this
        )
    }

    /**
     * Built on the first access of player by any method; without a view, the top activity is the
     * context. playWhenReady false keeps prepare() from starting playback, and REPEAT_MODE_ALL
     * makes the list wrap.
     */
    val player: ExoPlayer by lazy {
        val builder =
            ExoPlayer
                .Builder(
                    view?.context ?: ActivityUtils.getTopActivity()
                )
        val player =
            builder
                .build()
        view?.player = player
        player.playWhenReady = false
        player.repeatMode = Player.REPEAT_MODE_ALL
        player
    }

    // Reports playback progress once a second while running
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                progressListener?.invoke(player.duration, player.currentPosition)
                // Each message reposts itself 1000 ms later, so ticks go on until
                // removeCallbacksAndMessages stops them.
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    private var isPlay = false
    private var handPause = false
    var progressListener: ((duration: Long, position: Long) -> Unit)? = null

    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    fun addMediaItems(urls: List<String>) {
        player.clearMediaItems()
        for (url in urls) {
            player.addMediaItem(MediaItem.fromUri(url))
        }
        player.prepare()
    }

    fun handPause() {
        handPause = true
        pause()
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * Starts playback if stopped, then moves on; with repeat-all, the last item wraps to the
     * first.
     */
    fun next() {
        if (!player.isPlaying) player.play()
        player.seekToNextMediaItem()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        if (view != null && isLifecycle && view.context is LifecycleOwner) (view.context as LifecycleOwner).lifecycle.removeObserver(
            this
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logs.w(this, "err:" + error)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun pause() {
        // isPlay is left set, so resume() can start again; for example, an activity onPause
        // followed by onResume pauses and then replays.
        if (player.isPlaying) player.pause()
        if (progressListener != null) handler.removeCallbacksAndMessages(null)
    }

    fun play() {
        Logs.i(this, "play:" + videoUri)
        if (!player.isPlaying) player.play()
        handPause = false
        isPlay = true
        if (progressListener != null) {
            // Clearing first keeps a single tick chain; without it, each extra play() would add
            // another report per second.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    fun prev() {
        if (!player.isPlaying) player.play()
        player.seekToPreviousMediaItem()
    }

    private var videoUri: String? = null

    fun ready(videoUri: String, isPlay: Boolean = true) {
        // For the same URI (null-safe compare), only switch between playing and paused without
        // reloading. Pausing here clears isPlay, so resume() will not restart it.
        if (StringUtils.equals(this.videoUri, videoUri)) {
            if (isPlay) play() else {
                this.isPlay = false
                player.pause()
                if (progressListener != null) handler.removeCallbacksAndMessages(null)
            }
            return
        }
        Logs.i(this, "play:$isPlay ready:$videoUri")
        this.videoUri = videoUri
        // stop() clears isPlay, pauses and rewinds before the new item replaces the old one, and
        // play() then sets isPlay again when asked.
        stop()
        player.setMediaItem(MediaItem.fromUri(videoUri))
        player.prepare()
        if (isPlay) play()
    }

    fun release() {
        stop()
        player.release()
        // Cleared so that a later ready() with the same URI is not taken as already loaded.
        videoUri = null
        if (progressListener != null) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    fun repeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    fun resume() {
        // Example: play(), then handPause(), then resume() does nothing until a new play() clears
        // handPause.
        if (!handPause && isPlay) play()
    }

    fun seek(positionMs: Long) {
        player.seekTo(positionMs)
        // Restarting the ticker puts the next report 1000 ms after the seek.
        if (progressListener != null) {
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    fun stop() {
        isPlay = false
        pause()
        player.seekTo(0)
    }
}
