/*
 * Turns RxJava interval ticks into a countdown: each tick before count reports the time left, and
 * from count onward it reports finish.
 */
package com.weltetra.core

import io.reactivex.rxjava3.functions.Consumer

/**
 * Counts down from count on each tick of an interval: listener(false, left) per tick, then
 * listener(true, 0) on the last.
 */
class IntervalObserver(
    private val listener: (isFinish: Boolean, count: Long) -> Unit,
    private val count: Long,
) : Consumer<Long> {
    override fun accept(t: Long) {
        // With count 3, ticks 0, 1 and 2 report 3, 2 and 1 left. Tick 3 and any later tick report
        // finish with 0.
        if (t >= count) listener(true, 0) else listener(false, count - t)
    }
}
