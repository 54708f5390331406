/*
 * Base class for start-up jobs: a subclass implements doTask and may override isLive or isMain.
 * isDone is plain mutable state with no synchronisation.
 */
package com.weltetra.core.task

import android.app.Application

/**
 * A start-up job TaskManager runs until it marks itself done.
 */
abstract class Task {
    /** Set by the task once its work is finished; a done task is not run again. */
    var isDone = false

    /** A live task stays in the manager after it is done. */
    open val isLive: Boolean = false

    /** Run only in the app's main process. */
    open val isMain: Boolean = true

    abstract fun doTask(app: Application)
}
