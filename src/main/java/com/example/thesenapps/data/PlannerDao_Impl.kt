/*
 * Stores and reads PlannerItem rows in the planner_items table through Room. Adapters bind whole
 * items for insert-or-replace and for delete by id. updateCompletion changes one flag with its own
 * UPDATE statement. All writes run in a transaction on a writable connection, and getAllItems is a
 * Flow that runs its query again after any write to planner_items.
 */
package com.example.thesenapps.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of PlannerDao; isCompleted is stored as 0 or 1.
 */
public class PlannerDao_Impl(
  private val __db: RoomDatabase,
) : PlannerDao {
  /**
   * The order column is quoted because ORDER is an SQL keyword. An existing id makes the insert
   * replace that whole row.
   */
  private val __insertAdapterOfPlannerItem: EntityInsertAdapter<PlannerItem> = object :
      EntityInsertAdapter<PlannerItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `planner_items` (`id`,`title`,`time`,`iconName`,`isCompleted`,`order`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PlannerItem) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.time)
      statement.bindText(4, entity.iconName)
      // A boolean has no SQLite type, so it is written as 1 for true and 0 for false.
      statement.bindLong(5, if (entity.isCompleted) 1L else 0L)
      statement.bindLong(6, entity.order.toLong())
    }
  }

  /**
   * Only the id is bound, so a stale copy of an item still deletes the current row.
   */
  private val __deleteAdapterOfPlannerItem: EntityDeleteOrUpdateAdapter<PlannerItem> = object :
      EntityDeleteOrUpdateAdapter<PlannerItem>() {
    protected override fun createQuery(): String = "DELETE FROM `planner_items` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: PlannerItem) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  public override suspend fun insertItem(item: PlannerItem): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPlannerItem.insert(_connection, item)
  }

  public override suspend fun deleteItem(item: PlannerItem): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfPlannerItem.handle(_connection, item)
  }

  /**
   * Changes only isCompleted. An id with no row changes nothing and raises no error, as the
   * database test checks.
   */
  public override suspend fun updateCompletion(id: Int, isCompleted: Boolean) {
    val _sql: String = "UPDATE planner_items SET isCompleted = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (isCompleted) 1L else 0L)
        _stmt.bindLong(2, id.toLong())
        // A single step runs the UPDATE; it returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllItems(): Flow<List<PlannerItem>> {
    // Ascending order puts the largest order value last, which PlannerScreen uses to number a new
    // task; equal order values come back in no set order.
    val _sql: String = "SELECT * FROM planner_items ORDER BY `order` ASC"
    return createFlow(__db, false, arrayOf("planner_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<PlannerItem> = mutableListOf()
        while (_stmt.step()) {
          _result.add(PlannerItem(_stmt.getLong(_columnIndexOfId).toInt(),
              _stmt.getText(_columnIndexOfTitle), _stmt.getText(_columnIndexOfTime),
              _stmt.getText(_columnIndexOfIconName), _stmt.getLong(_columnIndexOfIsCompleted) != 0L,
              _stmt.getLong(_columnIndexOfOrder).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
