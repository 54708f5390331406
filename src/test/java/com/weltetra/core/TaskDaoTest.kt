/*
 * Takes the task DAO through one lifecycle on an in-memory Room database: two inserts, status and
 * output updates, the lookups, a full update back to pending, the old-data cleanup and a delete,
 * until the table is empty. The database is closed in finally even when an assertion fails.
 */
package com.weltetra.core

import com.weltetra.core.task.AppDatabase
import com.weltetra.core.task.TaskEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskDaoTest {
    @Test
    fun storesUpdatesAndFindsTasks() = runBlocking<Unit> {
        val db = AppDatabase.getInMemoryInstance(RuntimeEnvironment.getApplication())
        try {
            val dao = db.taskDao()
            // insert returns the row id, which is used below as first and second.
            val first = dao.insert(TaskEntity(taskId = "t1", code = "muscle", originalPath = "/a.jpg", createdAt = 1))
            val second = dao.insert(TaskEntity(taskId = "t2", code = "cz_simple", originalPath = "/b.png", createdAt = 2))
            // Newest createdAt first: t2 (2) comes before t1 (1).
            assertEquals(listOf("t2", "t1"), dao.getTasks().map { it.taskId })

            assertEquals(1, dao.updateStatus(first, TaskEntity.STATUS_FAILED, "timeout", 5))
            assertEquals(1, dao.updateOutputPath(second, TaskEntity.STATUS_COMPLETED, "/out.png", 6))
            val failed = dao.getById(first)!!
            assertEquals(TaskEntity.STATUS_FAILED to "timeout", failed.status to failed.errorMessage)
            assertEquals("/out.png", dao.getByStatus(TaskEntity.STATUS_COMPLETED).single().outputPath)
            assertEquals(listOf("t1"), dao.search("timeout").map { it.taskId })
            assertEquals(2, dao.getByCodes(listOf("muscle", "cz_simple")).size)

            assertEquals(1, dao.update(failed.copy(prompt = "again", status = TaskEntity.STATUS_PENDING)))
            assertEquals("again", dao.getPendingTasks().single().prompt)
            assertEquals(listOf("t2"), dao.getRecentTasks(2).map { it.taskId })
            // Both tasks were created before 10, yet only one row goes. deleteById(first) still
            // finds t1 afterwards, so the cleanup took the completed t2 and kept the pending t1.
            assertEquals(1, dao.cleanupOldData(cutoffDate = 10))
            assertEquals(1, dao.deleteById(first))
            assertNull(dao.getById(first))
            assertEquals(0, dao.getTotalCount())
        } finally {
            db.close()
        }
    }
}
