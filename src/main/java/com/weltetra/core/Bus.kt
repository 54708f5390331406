/*
 * Wraps EventBus with two event types; post delivers an ActionEvent without stickiness, so only
 * subscribers registered at that moment receive it.
 */
package com.weltetra.core

import org.greenrobot.eventbus.EventBus

/**
 * App-wide events over EventBus.
 */
object Bus {
    /** action 1 selects the main tab any (an Int). */
    class ActionEvent(val action: Int, val any: Any?)

    /** Posted when a payment has ended. */
    class PayEvent(val success: Boolean)

    fun post(action: Int, any: Any? = null) {
        EventBus.getDefault().post(ActionEvent(action, any))
    }
}
