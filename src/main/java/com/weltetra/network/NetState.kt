/*
 * Pairs a request's action tag with one of four load phases.
 */
package com.weltetra.network

/** Load state of the request tagged action, posted by NetObserver. */
class NetState(val action: Int, val state: State) {
    enum class State { Start, Load, End, Error }
}
