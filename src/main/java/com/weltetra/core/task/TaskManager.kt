/*
 * Runs startup tasks held in two lists: regular tasks, and pre-tasks that run only while a
 * persisted consent flag is true. Callers chain app, addTask and addPerTask, then call start,
 * which reads the lateinit app whenever a task runs. preTaskEnable stores the flag, notifies the
 * policyGrant callback, sets RetrofitUtils.allowPrivacy and, on consent, calls start again, where
 * tasks whose isDone is true are skipped. Half a second after each start, tasks that are done and
 * not live are filtered out of both lists.
 */
package com.weltetra.core.task

import android.app.Application
import com.weltetra.network.RetrofitUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils

class TaskManager {
    companion object {
        const val DoPreTask = "DoPreTask"
        private var manager: TaskManager? = null

        // Keeps only tasks that are not done yet or are still live
        private fun removeFinishedTasks(manager: TaskManager) {
            CollectionUtils.filter(manager.tasks) { task ->
                !task.isDone || task.isLive
            }
            CollectionUtils.filter(manager.preTasks) { task ->
                !task.isDone || task.isLive
            }
        }

        fun isAccredit(): Boolean {
           return  SPUtils.getInstance().getBoolean(DoPreTask, false)
        }

        /**
         * Once an instance is stored it is returned directly; only the first call builds and
         * stores one.
         */
        fun newInstance(): TaskManager = manager ?: synchronized(TaskManager::class.java) {
            manager = TaskManager()
            manager!!
        }

    }

    private val tasks: MutableList<com.weltetra.core.task.Task> = mutableListOf()
    private val preTasks: MutableList<com.weltetra.core.task.Task> = mutableListOf()
    private lateinit var app: Application
    private var isDoPreTask = true
    private var _policyGrant: ((isAllow: Boolean)-> Unit)? = null

    /**
     * Only one pre-task is kept per runtime class, so a later instance of an already added class
     * is ignored and the first one wins.
     */
    fun addPerTask(task: com.weltetra.core.task.Task) : TaskManager {
        val oldTask = preTasks.find {
            it.javaClass == task.javaClass
        }
        if (oldTask == null) {
            preTasks.add(task)
        }
        return this
    }

    fun addTask(task: com.weltetra.core.task.Task) : TaskManager {
        val oldTask = tasks.find {
            it.javaClass == task.javaClass
        }
        if (oldTask == null) {
            tasks.add(task)
        }
        return this
    }

    fun app(app: Application): TaskManager {
        this.app = app
        return this
    }

    fun policyGrant(policyGrant: (isAllow: Boolean) -> Unit) {
        this._policyGrant = policyGrant

    }

    /**
     * The persisted flag is read at construction, so consent given on an earlier launch lets
     * pre-tasks run without calling preTaskEnable again.
     */
    init {
        this.isDoPreTask = SPUtils.getInstance().getBoolean(DoPreTask, false)
    }

    fun preTaskEnable(isCan: Boolean): TaskManager {
        this.isDoPreTask = isCan
        SPUtils.getInstance().put(DoPreTask, isCan)
        if (_policyGrant != null) {
            _policyGrant?.invoke(isCan)
        }
        RetrofitUtils.allowPrivacy = isCan
        if (isCan) {
            this.start()
        }
        return this
    }

    fun start() {
        tasks.forEach { task ->
            if (!task.isDone) {
                // A task with isMain set runs only in the main process, while other tasks run in
                // whichever process calls start.
                if (task.isMain) {
                    if (ProcessUtils.isMainProcess()) {
                        task.doTask(app)
                    }
                } else {
                    task.doTask(app)
                }
            }
        }

        if (isDoPreTask) {
            preTasks.forEach { task ->
                if (!task.isDone) {
                    if (task.isMain) {
                        if (ProcessUtils.isMainProcess()) {
                            task.doTask(app)
                        }
                    } else {
                        task.doTask(app)
                    }
                }
            }
        }
        // Cleanup is posted to the UI thread 500 ms later, so a task is removed only if its isDone
        // is already true by then.
        ThreadUtils.runOnUiThreadDelayed({
            removeFinishedTasks(this@TaskManager)
        }, 500)
    }
}
