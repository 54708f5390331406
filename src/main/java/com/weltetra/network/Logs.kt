/*
 * Sends log output through android.util.Log and prints only while debug is true. debug starts from
 * the app's debug-build flag and can be changed at runtime. Overloads taking Any use the tag
 * object's simple class name.
 */
package com.weltetra.network

import android.util.Log
import com.blankj.utilcode.util.AppUtils

object Logs {
    var debug = AppUtils.isAppDebug()

    fun i(tag: Any, text: String) {
        i(tag.javaClass.simpleName, text)
    }

    fun d(tag: Any, text: String) {
        if (debug) Log.d(tag.javaClass.simpleName, text)
    }

    fun w(tag: Any, text: String) {
        w(tag.javaClass.simpleName, text)
    }

    fun e(tag: Any, text: String) {
        // Unlike every other method here, this one logs even when debug is false.
        Log.e(tag.javaClass.simpleName, text)
    }

    fun printStackTrace(t: Throwable){
        if (debug) t.printStackTrace()
    }

    fun e(tag: String, text: String) {
        if (debug) Log.e(tag, text)
    }

    fun i(tag: String, text: String) {
        if (debug) Log.i(tag, text)
    }

    fun w(tag: String, text: String) {
        if (debug) Log.w(tag, text)
    }

    fun d(tag: String, text: String) {
        if (debug) Log.d(tag, text)
    }
}
