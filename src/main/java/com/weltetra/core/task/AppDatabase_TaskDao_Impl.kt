/*
 * Implements TaskDao over the photo_tasks table with Room's connection API. Entity-shaped writes
 * go through three statement adapters that share bindTask for column order. Every other query goes
 * through one of three helpers: write runs a statement in a read-write transaction and returns the
 * changed-row count, count reads one number, and tasks maps every result row to a TaskEntity. Each
 * helper gets its SQL plus a lambda that binds the parameters, so a query method only needs SQL
 * text and binding order. Bind indexes are 1-based and must match the order of the ? marks in the
 * SQL.
 */
package com.weltetra.core.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Hand-written in the shape of Room 2.7's generated DAO (no Room compiler is served here).
 */
internal class AppDatabase_TaskDao_Impl(private val __db: RoomDatabase) : AppDatabase.TaskDao {

    /**
     * INSERT OR REPLACE overwrites a row whose key conflicts. nullif(?, 0) turns an id of 0 into
     * NULL, so SQLite assigns a new rowid; any other id is written as given.
     */
    private val __insertAdapterOfTaskEntity = object : EntityInsertAdapter<TaskEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `photo_tasks` (`id`,`task_id`,`code`,`original_path`,`prompt`,`output_path`,`status`,`created_at`,`updated_at`,`error_message`,`task_url`,`width`,`height`,`ext`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds 14 parameters starting at index 1, matching the 14 columns listed in the INSERT.
        override fun bind(statement: SQLiteStatement, entity: TaskEntity) = bindTask(statement, entity, 1)
    }

    /**
     * Deletes by primary key only; the other fields of the entity are ignored.
     */
    private val __deleteAdapterOfTaskEntity = object : EntityDeleteOrUpdateAdapter<TaskEntity>() {
        override fun createQuery(): String = "DELETE FROM `photo_tasks` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: TaskEntity) = statement.bindLong(1, entity.id)
    }

    /**
     * Rewrites all 14 columns of the row whose id matches. UPDATE OR ABORT fails the statement on
     * a constraint conflict instead of replacing another row.
     */
    private val __updateAdapterOfTaskEntity = object : EntityDeleteOrUpdateAdapter<TaskEntity>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `photo_tasks` SET `id` = ?,`task_id` = ?,`code` = ?,`original_path` = ?,`prompt` = ?,`output_path` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`error_message` = ?,`task_url` = ?,`width` = ?,`height` = ?,`ext` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
            bindTask(statement, entity, 1)
            // Index 15 is the WHERE id. It is the same entity.id as index 1, so the row keeps its
            // id.
            statement.bindLong(15, entity.id)
        }
    }

    /** Binds the entity's 14 columns in table order, from index first on. */
    private fun bindTask(statement: SQLiteStatement, entity: TaskEntity, first: Int) {
        // The id is bound even when it is 0; only the INSERT turns 0 into NULL through nullif.
        statement.bindLong(first, entity.id)
        statement.bindText(first + 1, entity.taskId)
        statement.bindText(first + 2, entity.code)
        statement.bindText(first + 3, entity.originalPath)
        statement.bindText(first + 4, entity.prompt)
        // outputPath and errorMessage are the only nullable columns, so they bind SQL NULL when
        // absent; every other field is bound directly.
        entity.outputPath?.let { statement.bindText(first + 5, it) } ?: statement.bindNull(first + 5)
        statement.bindLong(first + 6, entity.status.toLong())
        statement.bindLong(first + 7, entity.createdAt)
        statement.bindLong(first + 8, entity.updatedAt)
        entity.errorMessage?.let { statement.bindText(first + 9, it) } ?: statement.bindNull(first + 9)
        statement.bindText(first + 10, entity.taskUrl)
        statement.bindLong(first + 11, entity.width.toLong())
        statement.bindLong(first + 12, entity.height.toLong())
        statement.bindText(first + 13, entity.ext)
    }

    /**
     * Arguments are (db, isReadOnly = false, inTransaction = true), so the insert runs in a write
     * transaction and returns the row id SQLite assigned or kept.
     */
    override suspend fun insert(task: TaskEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTaskEntity.insertAndReturnId(_connection, task)
    }

    /**
     * All rows are inserted in one transaction, and the ids come back in the same order as tasks.
     */
    override suspend fun insertAll(tasks: List<TaskEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTaskEntity.insertAndReturnIdsList(_connection, tasks)
    }

    /**
     * handle returns how many rows the UPDATE changed: 0 when no row has task.id, otherwise 1.
     */
    override suspend fun update(task: TaskEntity): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfTaskEntity.handle(_connection, task)
    }

    /**
     * Returns 1 when a row with task.id existed, otherwise 0.
     */
    override suspend fun delete(task: TaskEntity): Int = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfTaskEntity.handle(_connection, task)
    }

    override suspend fun deleteById(id: Long): Int =
        write("DELETE FROM photo_tasks WHERE id = ?") { bindLong(1, id) }

    /**
     * One ? is generated per id. For ids [4, 8, 15] the clause is IN (?,?,?), and the ids are
     * bound to indexes 1 to 3.
     */
    override suspend fun deleteByIds(ids: List<Long>): Int =
        write("DELETE FROM photo_tasks WHERE id IN (${placeholders(ids.size)})") {
            ids.forEachIndexed { i, id -> bindLong(i + 1, id) }
        }

    /**
     * The bind lambda is empty because the SQL has no parameters; the result is the number of rows
     * removed.
     */
    override suspend fun deleteAll(): Int = write("DELETE FROM photo_tasks") {}

    override suspend fun deleteByStatus(status: Int): Int =
        write("DELETE FROM photo_tasks WHERE status = ?") { bindLong(1, status.toLong()) }

    /**
     * status and updatedAt take indexes 1 and 2, so the ids start at 3. For ids [7, 9], 7 goes to
     * index 3 and 9 to index 4.
     */
    override suspend fun updateStatusBatch(ids: List<Long>, status: Int, updatedAt: Long): Int =
        write("UPDATE photo_tasks SET status = ?, updated_at = ? WHERE id IN (${placeholders(ids.size)})") {
            bindLong(1, status.toLong())
            bindLong(2, updatedAt)
            ids.forEachIndexed { i, id -> bindLong(i + 3, id) }
        }

    /**
     * A null outputPath writes NULL and clears any earlier path. The bind order follows the SQL:
     * status, output_path, updated_at, id.
     */
    override suspend fun updateOutputPath(id: Long, status: Int, outputPath: String?, updatedAt: Long): Int =
        write("UPDATE photo_tasks SET status = ?,output_path = ?, updated_at = ? WHERE id = ?") {
            bindLong(1, status.toLong())
            outputPath?.let { bindText(2, it) } ?: bindNull(2)
            bindLong(3, updatedAt)
            bindLong(4, id)
        }

    /**
     * A null errorMessage writes NULL and so clears an earlier message.
     */
    override suspend fun updateStatus(id: Long, status: Int, errorMessage: String?, updatedAt: Long): Int =
        write("UPDATE photo_tasks SET status = ?, error_message = ?, updated_at = ? WHERE id = ?") {
            bindLong(1, status.toLong())
            errorMessage?.let { bindText(2, it) } ?: bindNull(2)
            bindLong(3, updatedAt)
            bindLong(4, id)
        }

    /**
     * Leaves updated_at unchanged, unlike the other update methods.
     */
    override suspend fun updateSize(id: Long, width: Int, height: Int): Int =
        write("UPDATE photo_tasks SET width = ?, height = ? WHERE id = ?") {
            bindLong(1, width.toLong())
            bindLong(2, height.toLong())
            bindLong(3, id)
        }

    /**
     * Newest rows first; ties in created_at have no defined order.
     */
    override suspend fun getTasks(): List<TaskEntity> = tasks("SELECT * FROM photo_tasks ORDER BY  created_at DESC") {}

    override suspend fun getByStatus(status: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE status = ? ORDER BY  created_at DESC") { bindLong(1, status.toLong()) }

    /**
     * Oldest first, so the earliest created rows in pendingStatus come back first, at most limit
     * of them.
     */
    override suspend fun getPendingTasks(pendingStatus: Int, limit: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE status = ? ORDER BY  created_at ASC LIMIT ?") {
            bindLong(1, pendingStatus.toLong())
            bindLong(2, limit.toLong())
        }

    /**
     * No ORDER BY, so rows come back in whatever order SQLite reads them.
     */
    override suspend fun getProcessingTasks(processingStatus: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE status = ?") { bindLong(1, processingStatus.toLong()) }

    /**
     * The status bound is fixed in the SQL as below 2, while the other status queries take the
     * status as an argument.
     */
    override suspend fun getProcessingCount(): Int = count("SELECT COUNT(*) FROM photo_tasks WHERE status < 2") {}

    /**
     * Ordered by updated_at, not created_at, so the most recently finished tasks come first.
     */
    override suspend fun getCompletedTasks(completedStatus: Int, limit: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE status = ? ORDER BY updated_at DESC LIMIT ?") {
            bindLong(1, completedStatus.toLong())
            bindLong(2, limit.toLong())
        }

    override suspend fun getFailedTasks(failedStatus: Int, limit: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE status = ? ORDER BY updated_at DESC LIMIT ?") {
            bindLong(1, failedStatus.toLong())
            bindLong(2, limit.toLong())
        }

    override suspend fun getByCode(code: String): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE code = ? ORDER BY  created_at DESC") { bindText(1, code) }

    /**
     * Same placeholder scheme as deleteByIds, with codes bound as text starting at index 1.
     */
    override suspend fun getByCodes(codes: List<String>): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE code IN (${placeholders(codes.size)}) ORDER BY created_at DESC") {
            codes.forEachIndexed { i, code -> bindText(i + 1, code) }
        }

    override suspend fun getCountByCode(code: String): Int =
        count("SELECT COUNT(*) FROM photo_tasks WHERE code = ?") { bindText(1, code) }

    override suspend fun getCountByStatus(status: Int): Int =
        count("SELECT COUNT(*) FROM photo_tasks WHERE status = ?") { bindLong(1, status.toLong()) }

    override suspend fun getTotalCount(): Int = count("SELECT COUNT(*) FROM photo_tasks") {}

    /**
     * Reuses the list query; an id with no row gives null.
     */
    override suspend fun getById(id: Long): TaskEntity? =
        tasks("SELECT * FROM photo_tasks WHERE id = ?") { bindLong(1, id) }.firstOrNull()

    override suspend fun getRecentTasks(sinceDate: Long): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE created_at >= ? ORDER BY created_at DESC") { bindLong(1, sinceDate) }

    /**
     * A row is deleted only if it is older than cutoffDate and also in one of the three given
     * statuses. Rows in any other status survive however old they are.
     */
    override suspend fun cleanupOldData(cutoffDate: Long, completedStatus: Int, failedStatus: Int, cancelledStatus: Int): Int =
        write("DELETE FROM photo_tasks WHERE created_at < ? AND status IN (?, ?, ?)") {
            bindLong(1, cutoffDate)
            bindLong(2, completedStatus.toLong())
            bindLong(3, failedStatus.toLong())
            bindLong(4, cancelledStatus.toLong())
        }

    /**
     * offset counts rows, not pages. With pageSize 20 and offset 40, rows 41 to 60 of the
     * newest-first order come back.
     */
    override suspend fun getTasksByPage(pageSize: Int, offset: Int): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks ORDER BY created_at DESC LIMIT ? OFFSET ?") {
            bindLong(1, pageSize.toLong())
            bindLong(2, offset.toLong())
        }

    override suspend fun getPendingCount(pendingStatus: Int, processingStatus: Int): Int =
        count("SELECT COUNT(*) FROM photo_tasks WHERE status IN (?, ?)") {
            bindLong(1, pendingStatus.toLong())
            bindLong(2, processingStatus.toLong())
        }

    /**
     * The same keyword is bound twice, once for each LIKE. A % or _ inside keyword acts as a LIKE
     * wildcard.
     */
    override suspend fun search(keyword: String): List<TaskEntity> =
        tasks("SELECT * FROM photo_tasks WHERE original_path LIKE '%' || ? || '%' OR error_message LIKE '%' || ? || '%' ORDER BY updated_at DESC") {
            bindText(1, keyword)
            bindText(2, keyword)
        }

    /**
     * Builds count comma-separated ? marks; for a count of 3 the result is "?,?,?".
     */
    private fun placeholders(count: Int): String = StringBuilder().also { appendPlaceholders(it, count) }.toString()

    /**
     * The statement is stepped once and closed by use before the changed-row count is read on the
     * same connection inside the same transaction.
     */
    private suspend fun write(sql: String, bind: SQLiteStatement.() -> Unit): Int =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                _stmt.bind()
                _stmt.step()
            }
            getTotalChangedRows(_connection)
        }

    /**
     * Runs read-only with no transaction. The first column of the first row is narrowed to Int,
     * and the result is 0 when no row comes back.
     */
    private suspend fun count(sql: String, bind: SQLiteStatement.() -> Unit): Int =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                _stmt.bind()
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            }
        }

    /**
     * Column indexes are looked up by name once before stepping, so the order of columns in SELECT
     * * does not matter. A missing column throws before any row is read.
     */
    private suspend fun tasks(sql: String, bind: SQLiteStatement.() -> Unit): List<TaskEntity> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                _stmt.bind()
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _taskId = getColumnIndexOrThrow(_stmt, "task_id")
                val _code = getColumnIndexOrThrow(_stmt, "code")
                val _originalPath = getColumnIndexOrThrow(_stmt, "original_path")
                val _prompt = getColumnIndexOrThrow(_stmt, "prompt")
                val _outputPath = getColumnIndexOrThrow(_stmt, "output_path")
                val _status = getColumnIndexOrThrow(_stmt, "status")
                val _createdAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _errorMessage = getColumnIndexOrThrow(_stmt, "error_message")
                val _taskUrl = getColumnIndexOrThrow(_stmt, "task_url")
                val _width = getColumnIndexOrThrow(_stmt, "width")
                val _height = getColumnIndexOrThrow(_stmt, "height")
                val _ext = getColumnIndexOrThrow(_stmt, "ext")
                val _result = mutableListOf<TaskEntity>()
                // Each step that returns true moves to the next row; the loop ends at the last
                // row, and no rows gives an empty list.
                while (_stmt.step()) {
                    _result += TaskEntity(
                        id = _stmt.getLong(_id),
                        taskId = _stmt.getText(_taskId),
                        code = _stmt.getText(_code),
                        originalPath = _stmt.getText(_originalPath),
                        prompt = _stmt.getText(_prompt),
                        outputPath = if (_stmt.isNull(_outputPath)) null else _stmt.getText(_outputPath),
                        status = _stmt.getLong(_status).toInt(),
                        createdAt = _stmt.getLong(_createdAt),
                        updatedAt = _stmt.getLong(_updatedAt),
                        errorMessage = if (_stmt.isNull(_errorMessage)) null else _stmt.getText(_errorMessage),
                        taskUrl = _stmt.getText(_taskUrl),
                        width = _stmt.getLong(_width).toInt(),
                        height = _stmt.getLong(_height).toInt(),
                        ext = _stmt.getText(_ext),
                    )
                }
                _result
            }
        }

    companion object {
        /**
         * The DAO uses no type converters; every column is a plain integer or text value.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
