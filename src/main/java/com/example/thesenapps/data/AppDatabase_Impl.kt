/*
 * Implements AppDatabase for Room by creating, dropping and validating the aac_items and
 * planner_items tables and handing out lazily built DAO implementations. When the database opens,
 * Room uses the delegate from createOpenDelegate. That delegate writes the schema on first
 * creation, records an identity hash in room_master_table, and compares each table's live columns
 * with the expected ones. createInvalidationTracker lists both tables, so writes through either
 * DAO notify observers of their Flow queries. The column definitions here must stay in step with
 * AacItem and PlannerItem, or validation fails on open.
 */
package com.example.thesenapps.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Lazy, so each DAO is built on first request and the same instance is returned for the life of
   * this database object.
   */
  private val _aacDao: Lazy<AacDao> = lazy {
    AacDao_Impl(this)
  }

  private val _plannerDao: Lazy<PlannerDao> = lazy {
    PlannerDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 6 must match the @Database version, and the first hash string is the same value that
    // createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6,
        "3f1330c3a69fe7cf95d91abc95b19f23", "cc55b7a2582bbc5dcb2b08db42fb92bf") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types follow the entity fields: Int, Long and Boolean map to INTEGER and String
        // maps to TEXT, and only the nullable voiceRecordingPath omits NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `aac_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `category` TEXT NOT NULL, `voiceRecordingPath` TEXT, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `planner_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `time` TEXT NOT NULL, `iconName` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `order` INTEGER NOT NULL)")
        // The fixed row id 42 holds the identity hash, which Room reads back on later opens to
        // detect a schema that no longer matches.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1330c3a69fe7cf95d91abc95b19f23')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Used when the whole schema is rebuilt, as with the destructive fallback set in
        // AppDatabase, so all rows in both tables are lost.
        connection.execSQL("DROP TABLE IF EXISTS `aac_items`")
        connection.execSQL("DROP TABLE IF EXISTS `planner_items`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, which the DAOs' Flow queries rely on to
        // re-emit after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table, reads the live one from the connection and
      // compares the two. The first mismatch returns a failed result whose message shows both, so
      // planner_items is checked only once aac_items matches.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsAacItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, not-null flag, primary key position (1 only for id, 0
        // otherwise), default value and origin.
        _columnsAacItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAacItems.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAacItems.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAacItems.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The false not-null flag matches the nullable voiceRecordingPath; changing the entity
        // field without changing this would fail validation.
        _columnsAacItems.put("voiceRecordingPath", TableInfo.Column("voiceRecordingPath", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAacItems.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAacItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAacItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAacItems: TableInfo = TableInfo("aac_items", _columnsAacItems, _foreignKeysAacItems,
            _indicesAacItems)
        val _existingAacItems: TableInfo = read(connection, "aac_items")
        if (!_infoAacItems.equals(_existingAacItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |aac_items(com.example.thesenapps.data.AacItem).
              | Expected:
              |""".trimMargin() + _infoAacItems + """
              |
              | Found:
              |""".trimMargin() + _existingAacItems)
        }
        val _columnsPlannerItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlannerItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerItems.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerItems.put("time", TableInfo.Column("time", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerItems.put("iconName", TableInfo.Column("iconName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerItems.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // order is an SQL keyword, which is why both the DDL and PlannerDao quote it with
        // backticks.
        _columnsPlannerItems.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlannerItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlannerItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlannerItems: TableInfo = TableInfo("planner_items", _columnsPlannerItems,
            _foreignKeysPlannerItems, _indicesPlannerItems)
        val _existingPlannerItems: TableInfo = read(connection, "planner_items")
        if (!_infoPlannerItems.equals(_existingPlannerItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |planner_items(com.example.thesenapps.data.PlannerItem).
              | Expected:
              |""".trimMargin() + _infoPlannerItems + """
              |
              | Found:
              |""".trimMargin() + _existingPlannerItems)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables exist, so only the two base tables are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "aac_items", "planner_items")
  }

  public override fun clearAllTables() {
    // Empties the rows of both tables while keeping their schema.
    super.performClear(false, "aac_items", "planner_items")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO reports which type converters it needs; neither entity has a field beyond built-in
    // column types.
    _typeConvertersMap.put(AacDao::class, AacDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlannerDao::class, PlannerDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so any version bump relies on AppDatabase's destructive
    // fallback and discards stored rows.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun aacDao(): AacDao = _aacDao.value

  public override fun plannerDao(): PlannerDao = _plannerDao.value
}
