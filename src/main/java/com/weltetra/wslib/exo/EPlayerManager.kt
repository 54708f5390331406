/*
 * Keeps one EPlayer per list position and treats the one at the selected index as current. Players
 * come in through ready() or putPlayer(). play, pause, show and the owner's pause and resume
 * events act only on the current player, and destroying the owner releases every stored player.
 * firstAutoPlay picks one index that starts as soon as it is readied.
 */
package com.weltetra.wslib.exo

import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView

class EPlayerManager(val owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val _wrappers by lazy { ArrayMap<Int, EPlayer>() }
    /**
     * -1 selects nothing, so player() returns null and the forwarding calls do nothing.
     */
    private var _index: Int = -1
    private var firstNum = -1

    init {
        owner.lifecycle.addObserver(this)
    }

    fun firstAutoPlay(playNum: Int) {
        firstNum = playNum
    }

    fun getPlayer(index: Int): EPlayer? = if (_wrappers.containsKey(index)) _wrappers[index] else null

    fun handPause() {
        player()?.handPause()
    }

    fun index(index: Int) {
        _index = index
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        player()?.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        player()?.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun pause() {
        Logs.i(this, "$_index pause")
        player()?.pause()
    }

    fun play(
        index: Int,
    ) {
        // Pauses the previous current player before switching; for example, play(2) with index 0
        // pauses player 0 and plays player 2.
        pause()
        _index = index
        play()
    }

    fun play() {
        Logs.i(this, "$_index play")
        player()?.play()
    }

    fun player(): EPlayer? = getPlayer(_index)

    fun putPlayer(index: Int, player: EPlayer) {
        _wrappers.put(index, player)
    }

    fun ready(index: Int, videoUri: String, view: PlayerView) {
        // The view's tag caches its EPlayer so a rebound view reuses it; the tag must be null or
        // an EPlayer, or the cast throws.
        var player = view.tag as EPlayer?
        if (player == null) player = EPlayer(view, false)
        if (view.tag == null) view.tag = player
        player.ready(videoUri, false)
        _wrappers.put(index, player)
        // Loaded paused; only the index set by firstAutoPlay, if set before this call, starts at
        // once.
        if (firstNum >= 0 && index == firstNum) player.play()
    }

    fun ready(index: Int, videoUri: String, player: EPlayer) {
        player.ready(videoUri, false)
        _wrappers.put(index, player)
        if (firstNum >= 0 && index == firstNum) player.play()
    }

    fun release() {
        for (entry in _wrappers.entries) {
            entry.value.release()
        }
    }

    fun show(isShow: Boolean) {
        if (isShow) {
            // resume() restarts only a player that was asked to play and not paused by hand.
            player()?.resume()
        } else {
            player()?.pause()
        }
    }
}
