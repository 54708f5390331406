/*
 * Keeps photo tasks in a Room database and gives the rest of the app one shared, lazily opened
 * instance of it. instance() opens the file-backed database under a name built from the app's
 * package name, and getInMemoryInstance() builds a separate, throwaway database. TaskDao holds
 * every read and write on the photo_tasks table as suspend functions, so callers run them from
 * coroutines. destroyInstance() closes the shared database and clears it, so the next instance()
 * call opens a fresh one.
 */
package com.weltetra.core.task

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils

@Database(entities = [TaskEntity::class], version = 1,exportSchema = true)
abstract class AppDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

    companion object {
        /**
         * Computed once, on first use, because AppUtils needs the app's package name at run time.
         */
        private val DATABASE_NAME: String by lazy {
            buildDatabaseName()
        }

        private fun buildDatabaseName(): String {
            val packageName = AppUtils.getAppPackageName()
            // Every "com" substring is removed before the dots, so a package "com.example.demo"
            // becomes ".example.demo", then "exampledemo", giving "exampledemo_database.db".
            val packageSuffix = packageName.replace("com", "").replace(".", "")
            return "${packageSuffix}_database.db"
        }
        /**
         * Volatile so a database built on one thread is seen by the unlocked read in instance() on
         * other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun instance(): AppDatabase {
           // The unlocked read makes later calls cheap, and only the first callers take the lock;
           // synchronized is inline, so the returns inside it leave instance() directly.
           return INSTANCE  ?: synchronized(this@Companion) {
                // Another thread may have built the database while this one waited for the lock
                INSTANCE?.let { return it }

                val instance = Room.databaseBuilder(
                    Utils.getApp(),
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations()
                    .build()

                // Set only after build() succeeds, so a failed build leaves INSTANCE null and the
                // next call tries again.
                INSTANCE = instance
                return instance
            }
        }

        /**
         * Each call builds a new database that is never stored in INSTANCE, so its rows vanish
         * when it is closed and main-thread queries are allowed on it.
         */
        fun getInMemoryInstance(context: Context): AppDatabase {
            return Room.inMemoryDatabaseBuilder(
                context.applicationContext,
                AppDatabase::class.java
            ).allowMainThreadQueries().build()
        }
        /**
         * True only between a successful instance() call and the next destroyInstance().
         */
        val isInitialized: Boolean
            get() = INSTANCE != null

        /**
         * After closing, the next instance() call opens the database file again rather than
         * returning the closed object.
         */
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }

    /**
     * Data access for [TaskEntity] rows in the photo_tasks table.
     */
    @Dao
    interface TaskDao {

        /**
         * On a primary-key conflict the old row is deleted and the new one inserted, and the
         * returned value is the new row id.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insert(task: TaskEntity): Long

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertAll(tasks: List<TaskEntity>): List<Long>

        /**
         * Rows are matched by primary key, and the returned count is 0 when no row has that id.
         */
        @Update
        suspend fun update(task: TaskEntity): Int

        @Delete
        suspend fun delete(task: TaskEntity): Int

        @Query("DELETE FROM photo_tasks WHERE id = :id")
        suspend fun deleteById(id: Long): Int

        @Query("DELETE FROM photo_tasks WHERE id IN (:ids)")
        suspend fun deleteByIds(ids: List<Long>): Int

        @Query("DELETE FROM photo_tasks")
        suspend fun deleteAll(): Int

        @Query("DELETE FROM photo_tasks WHERE status = :status")
        suspend fun deleteByStatus(status: Int): Int

        // Updates the status of several tasks in a single statement
        @Query("UPDATE photo_tasks SET status = :status, updated_at = :updatedAt WHERE id IN (:ids)")
        suspend fun updateStatusBatch(
            ids: List<Long>,
            status: Int,
            updatedAt: Long = TimeUtils.getNowMills()
        ): Int

        /**
         * Sets status and output path in one statement, so readers never see one changed without
         * the other.
         */
        @Query("UPDATE photo_tasks SET status = :status,output_path = :outputPath, updated_at = :updatedAt WHERE id = :id")
        suspend fun updateOutputPath(id: Long, status: Int,outputPath: String?, updatedAt: Long = TimeUtils.getNowMills()): Int

        /**
         * Leaving errorMessage out writes null, which wipes any message stored before.
         */
        @Query("UPDATE photo_tasks SET status = :status, error_message = :errorMessage, updated_at = :updatedAt WHERE id = :id")
        suspend fun updateStatus(
            id: Long,
            status: Int,
            errorMessage: String? = null,
            updatedAt: Long = TimeUtils.getNowMills()
        ): Int

        /**
         * updated_at is left alone, so a size change does not reorder the lists sorted by
         * updated_at.
         */
        @Query("UPDATE photo_tasks SET width = :width, height = :height WHERE id = :id")
        suspend fun updateSize(id: Long, width: Int, height: Int): Int


    @Query("SELECT * FROM photo_tasks ORDER BY  created_at DESC")
    suspend fun getTasks(): List<TaskEntity>

    @Query("SELECT * FROM photo_tasks WHERE status = :status ORDER BY  created_at DESC")
    suspend fun getByStatus(status: Int): List<TaskEntity>
        /**
         * Oldest first, so with the default limit of 10 the ten longest-waiting pending rows come
         * back.
         */
        @Query("SELECT * FROM photo_tasks WHERE status = :pendingStatus ORDER BY  created_at ASC LIMIT :limit")
        suspend fun getPendingTasks(pendingStatus: Int = TaskEntity.STATUS_PENDING, limit: Int = 10): List<TaskEntity>


        @Query("SELECT * FROM photo_tasks WHERE status = :processingStatus")
        suspend fun getProcessingTasks(processingStatus: Int = TaskEntity.STATUS_PROCESSING): List<TaskEntity>

        /**
         * The value 2 is fixed in the SQL, so it does not follow the status constants passed to
         * the other queries.
         */
        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status < 2")
        suspend fun getProcessingCount(): Int

        @Query("SELECT * FROM photo_tasks WHERE status = :completedStatus ORDER BY updated_at DESC LIMIT :limit")
        suspend fun getCompletedTasks(completedStatus: Int = TaskEntity.STATUS_COMPLETED, limit: Int = 50): List<TaskEntity>

        @Query("SELECT * FROM photo_tasks WHERE status = :failedStatus ORDER BY updated_at DESC LIMIT :limit")
        suspend fun getFailedTasks(failedStatus: Int = TaskEntity.STATUS_FAILED, limit: Int = 50): List<TaskEntity>

        @Query("SELECT * FROM photo_tasks WHERE code = :code ORDER BY  created_at DESC")
        suspend fun getByCode(code: String): List<TaskEntity>

        @Query("SELECT * FROM photo_tasks WHERE code IN (:codes) ORDER BY created_at DESC")
        suspend fun getByCodes(codes: List<String>): List<TaskEntity>

        @Query("SELECT COUNT(*) FROM photo_tasks WHERE code = :code")
        suspend fun getCountByCode(code: String): Int

        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status = :status")
        suspend fun getCountByStatus(status: Int): Int

        @Query("SELECT COUNT(*) FROM photo_tasks")
        suspend fun getTotalCount(): Int

        @Query("SELECT * FROM photo_tasks WHERE id = :id")
        suspend fun getById(id: Long): TaskEntity?

        @Query("SELECT * FROM photo_tasks WHERE created_at >= :sinceDate ORDER BY created_at DESC")
        suspend fun getRecentTasks(sinceDate: Long): List<TaskEntity>

        /**
         * Only rows in the three given statuses are deleted, and rows in any other status stay
         * however old they are.
         */
        @Query("DELETE FROM photo_tasks WHERE created_at < :cutoffDate AND status IN (:completedStatus, :failedStatus, :cancelledStatus)")
        suspend fun cleanupOldData(
            cutoffDate: Long,
            completedStatus: Int = TaskEntity.STATUS_COMPLETED,
            failedStatus: Int = TaskEntity.STATUS_FAILED,
            cancelledStatus: Int = TaskEntity.STATUS_CANCELLED
        ): Int

        /**
         * offset counts rows, not pages: pageSize 20 with offset 40 returns the 41st to 60th
         * newest tasks.
         */
        @Query("SELECT * FROM photo_tasks ORDER BY created_at DESC LIMIT :pageSize OFFSET :offset")
        suspend fun getTasksByPage(
            pageSize: Int,
            offset: Int
        ): List<TaskEntity>

        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status IN (:pendingStatus, :processingStatus)")
        suspend fun getPendingCount(pendingStatus: Int = TaskEntity.STATUS_PENDING, processingStatus: Int = TaskEntity.STATUS_PROCESSING): Int


        /**
         * The keyword is wrapped in % on both sides, so % or _ inside it act as wildcards, and an
         * empty keyword matches every row because original_path is never null.
         */
        @Query("SELECT * FROM photo_tasks WHERE original_path LIKE '%' || :keyword || '%' OR error_message LIKE '%' || :keyword || '%' ORDER BY updated_at DESC")
        suspend fun search(keyword: String): List<TaskEntity>
    }
}
