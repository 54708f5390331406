/*
 * Gives AppDatabase a concrete implementation that Room uses to create, check and track the
 * photo_tasks schema. The open delegate creates the table on a new database and compares the live
 * table with the expected columns on open. It also starts change tracking for the table. The
 * invalidation tracker and clearAllTables both name photo_tasks as the only table. taskDao() hands
 * out one lazily built AppDatabase_TaskDao_Impl per database object.
 */
package com.weltetra.core.task

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.Lazy
import kotlin.reflect.KClass

internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls to taskDao() still share
   * one DAO.
   */
  private val _taskDao: Lazy<TaskDao> = lazy {
    AppDatabase_TaskDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version, and the first string is the same value that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "bac26186447fee472b17dd2efcdd1e3f", "483de9f1921f553bb6c60a17b3792e64") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column names, types and nullability here must agree with the expected map in
        // onValidateSchema, or opening the database fails validation. Only output_path and
        // error_message may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `code` TEXT NOT NULL, `original_path` TEXT NOT NULL, `prompt` TEXT NOT NULL, `output_path` TEXT, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `error_message` TEXT, `task_url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `ext` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac26186447fee472b17dd2efcdd1e3f')")
      }

      // Only photo_tasks is dropped, and room_master_table is kept.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `photo_tasks`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so queries observing photo_tasks learn of
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of photo_tasks and reads the actual one from the connection. A
      // mismatch returns false with both descriptions, and a match returns true with no message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPhotoTasks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null flag, primary-key position and default, and id is
        // the only column with a nonzero key position.
        _columnsPhotoTasks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("task_id", TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("original_path", TableInfo.Column("original_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("prompt", TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("output_path", TableInfo.Column("output_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("task_url", TableInfo.Column("task_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("ext", TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhotoTasks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPhotoTasks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPhotoTasks: TableInfo = TableInfo("photo_tasks", _columnsPhotoTasks, _foreignKeysPhotoTasks, _indicesPhotoTasks)
        val _existingPhotoTasks: TableInfo = read(connection, "photo_tasks")
        if (!_infoPhotoTasks.equals(_existingPhotoTasks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |photo_tasks(com.weltetra.core.task.TaskEntity).
              | Expected:
              |""".trimMargin() + _infoPhotoTasks + """
              |
              | Found:
              |""".trimMargin() + _existingPhotoTasks)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // photo_tasks is the only table tracked, and no shadow or view tables are mapped.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo_tasks")
  }

  public override fun clearAllTables() {
    // false is passed because the table has no foreign keys, and every row of photo_tasks is
    // deleted.
    super.performClear(false, "photo_tasks")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO's converter classes are listed so Room can check that they were supplied at build
    // time.
    _typeConvertersMap.put(TaskDao::class, AppDatabase_TaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty set and the empty list below mean no automatic migrations are run.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same DAO object on every call for this database instance.
   */
  public override fun taskDao(): TaskDao = _taskDao.value
}
