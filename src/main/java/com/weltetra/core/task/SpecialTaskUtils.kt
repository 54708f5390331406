/*
 * A process-wide, unsynchronised list of task-id callbacks; addListener only appends, so adding
 * one callback twice keeps it twice.
 */
package com.weltetra.core.task

/**
 * Listeners told the id of each task the backend accepted.
 */
object SpecialTaskUtils {
    val listener: MutableList<(taskId: String) -> Unit> = mutableListOf()

    fun addListener(block: (String) -> Unit) {
        listener.add(block)
    }
}
