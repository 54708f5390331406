/*
 * Abstract NetConfig that Config extends, adding orientation and font-scale defaults and tying
 * logout to the shared userData.
 */
package com.weltetra.core

import android.content.pm.ActivityInfo
import com.weltetra.network.NetConfig

/**
 * The app's NetConfig with the page defaults BaseActivity reads.
 */
abstract class BaseConfig : NetConfig() {
    /** Page orientation, an ActivityInfo.SCREEN_ORIENTATION_* value. */
    open fun orientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** Font scale of the pages; -1 keeps the system setting. */
    open fun fontScale(): Float = -1f

    /** Logging out also drops the signed-in user's data (VIP state, count) that pages read. */
    override fun logout() {
        super.logout()
        // Runs after the base logout on the main thread, which setValue requires; observers such
        // as App.keepUserInfo then see null.
        userData.value = null
    }
}
