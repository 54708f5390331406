/*
 * Follows the soft keyboard through a WindowInsetsAnimation. onProgress reports on every animation
 * frame, and onEnd reports once more from the view's current root insets, so the settled state is
 * also delivered. Each report first refreshes the view's global visible rect and stores its bottom
 * in bottomRef, then calls block.
 */
package com.weltetra.core

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi
import kotlin.jvm.internal.Ref

/**
 * Reports (keyboard shown, keyboard height above the navigation bar) while the keyboard animates
 * and when it settles; bottomRef keeps the view's last visible bottom.
 */
@RequiresApi(Build.VERSION_CODES.R)
class KeyboardHeightCallback(
    private val bottomRef: Ref.IntRef,
    private val view: View,
    private val visibleRect: Rect,
    private val block: (Boolean, Int) -> Unit,
) : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        report(insets)
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        // rootWindowInsets is null while the view is detached, and then no final report is made.
        view.rootWindowInsets?.let { report(it) }
    }

    private fun report(insets: WindowInsets) {
        val ime = insets.getInsets(WindowInsets.Type.ime()).bottom
        val navigationBar = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        view.getGlobalVisibleRect(visibleRect)
        bottomRef.element = visibleRect.bottom
        // The height leaves out the navigation bar and never drops below zero. For example, ime
        // 900 and bar 120 give 780, and ime 0 gives 0 with shown false.
        block(ime > 0, (ime - navigationBar).coerceAtLeast(0))
    }
}
