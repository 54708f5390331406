/*
 * Routes log calls to android.util.Log under a tag taken from a string or from the caller's simple
 * class name. Calls reaching the string overloads print only while debug is true, which starts as
 * whether the app is a debug build.
 */
package com.weltetra.wslib.exo

import android.util.Log
import com.blankj.utilcode.util.AppUtils

object Logs {
    var debug = AppUtils.isAppDebug()

    fun d(tag: Any, text: String) {
        if (debug) d(tag.javaClass.simpleName, text)
    }

    fun d(tag: String, text: String) {
        if (debug) Log.d(tag, text)
    }

    /**
     * Calls Log.e directly, so it prints even when debug is false.
     */
    fun e(tag: Any, text: String) {
        Log.e(tag.javaClass.simpleName, text)
    }

    fun e(tag: String, text: String) {
        if (debug) Log.e(tag, text)
    }

    fun i(tag: Any, text: String) {
        i(tag.javaClass.simpleName, text)
    }

    fun i(tag: String, text: String) {
        if (debug) Log.i(tag, text)
    }

    fun printStackTrace(t: Throwable) {
        if (debug) t.printStackTrace()
    }

    fun w(tag: Any, text: String) {
        w(tag.javaClass.simpleName, text)
    }

    fun w(tag: String, text: String) {
        if (debug) Log.w(tag, text)
    }
}
