/*
 * Defines a Room row in the photo_tasks table for an image-processing job, holding the source
 * path, prompt, output path, a numeric status and timestamps. The status is an Int drawn from the
 * five companion constants. The companion functions map it to a display label and to runnable or
 * finished groups, and the instance properties apply them to the row's own status. Both timestamps
 * default to the current time in milliseconds when the object is built.
 */
package com.weltetra.core.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.TimeUtils

@Entity(tableName = "photo_tasks")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "task_id")
    val taskId: String = "",                   // 远程任务id

    @ColumnInfo(name = "code")
    val code: String = "",                   // 编码

    @ColumnInfo(name = "original_path")
    val originalPath: String = "",             // 原始图片文件路径

    @ColumnInfo(name = "prompt")
    val prompt: String = "",                   // 提示词

    @ColumnInfo(name = "output_path")
    val outputPath: String? = null,            // 处理后图片输出路径

    @ColumnInfo(name = "status")
    val status: Int = STATUS_PENDING,          // 任务状态

    @ColumnInfo(name = "created_at")
    val createdAt: Long = TimeUtils.getNowMills(),

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = TimeUtils.getNowMills(),

    @ColumnInfo(name = "error_message")
    val errorMessage: String? = null,           // 错误信息

    @ColumnInfo(name = "task_url")
    val taskUrl: String = "",

    val width: Int = 0,
    val height: Int = 0,
    val ext: String = ""
) {
    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_PROCESSING = 1
        const val STATUS_COMPLETED = 2
        const val STATUS_FAILED = 3
        const val STATUS_CANCELLED = 4

        /**
         * Any value outside the five constants, for example 7, falls to the unknown-status label
         * instead of throwing.
         */
        fun getStatusText(status: Int): String = when (status) {
            STATUS_PENDING -> "等待中"
            STATUS_PROCESSING -> "处理中"
            STATUS_COMPLETED -> "已完成"
            STATUS_FAILED -> "失败"
            STATUS_CANCELLED -> "已取消"
            else -> "未知状态"
        }

        /**
         * Runnable and finished split the five constants with no overlap: 0 and 1 are runnable,
         * while 2, 3 and 4 are finished.
         */
        fun isRunnable(status: Int): Boolean {
            return status == STATUS_PENDING || status == STATUS_PROCESSING
        }

        fun isFinished(status: Int): Boolean {
            return status == STATUS_COMPLETED || status == STATUS_FAILED || status == STATUS_CANCELLED
        }
    }

    val statusText: String get() = getStatusText(status)

    val isRunnable: Boolean get() = isRunnable(status)

    val isFinished: Boolean get() = isFinished(status)

    /**
     * Errors are a subset of finished states, so COMPLETED counts as finished but not as an error.
     */
    val isError: Boolean get() = status == STATUS_FAILED || status == STATUS_CANCELLED
}
