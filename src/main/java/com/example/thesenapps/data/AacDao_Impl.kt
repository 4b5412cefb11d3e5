/*
 * Stores and reads AacItem rows in the aac_items table through Room. Two adapters hold the SQL and
 * the binding for insert-or-replace and for delete. The suspend methods run those adapters on a
 * writable connection inside a transaction. getAllItems wraps one SELECT in a Flow that runs it
 * again after every write to aac_items, mapping each row into a new AacItem, newest createdAt
 * first.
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
 * Room's implementation of AacDao; an id of 0 is bound as NULL so that SQLite picks a new key.
 */
public class AacDao_Impl(
  private val __db: RoomDatabase,
) : AacDao {
  /**
   * OR REPLACE means a row whose id already exists is overwritten as a whole, so insertItem also
   * serves as the update path.
   */
  private val __insertAdapterOfAacItem: EntityInsertAdapter<AacItem> = object :
      EntityInsertAdapter<AacItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `aac_items` (`id`,`label`,`imagePath`,`category`,`voiceRecordingPath`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AacItem) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.label)
      statement.bindText(3, entity.imagePath)
      statement.bindText(4, entity.category)
      // Only voiceRecordingPath is nullable, so it alone needs the bindNull branch; the other text
      // fields are bound directly.
      val _tmpVoiceRecordingPath: String? = entity.voiceRecordingPath
      if (_tmpVoiceRecordingPath == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpVoiceRecordingPath)
      }
      statement.bindLong(6, entity.createdAt)
    }
  }

  /**
   * Rows are matched on id alone, so the other fields of the passed item play no part, and an id
   * with no row deletes nothing.
   */
  private val __deleteAdapterOfAacItem: EntityDeleteOrUpdateAdapter<AacItem> = object :
      EntityDeleteOrUpdateAdapter<AacItem>() {
    protected override fun createQuery(): String = "DELETE FROM `aac_items` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AacItem) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * The arguments ask for a connection that is not read-only, inside a transaction.
   */
  public override suspend fun insertItem(item: AacItem): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfAacItem.insert(_connection, item)
  }

  public override suspend fun deleteItem(item: AacItem): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfAacItem.handle(_connection, item)
  }

  public override fun getAllItems(): Flow<List<AacItem>> {
    val _sql: String = "SELECT * FROM aac_items ORDER BY createdAt DESC"
    // The flow watches aac_items only, so a write to that table makes it run the query again and
    // emit a fresh list.
    return createFlow(__db, false, arrayOf("aac_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfVoiceRecordingPath: Int = getColumnIndexOrThrow(_stmt,
            "voiceRecordingPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<AacItem> = mutableListOf()
        while (_stmt.step()) {
          val _tmpVoiceRecordingPath: String? = if (_stmt.isNull(_columnIndexOfVoiceRecordingPath))
              null else _stmt.getText(_columnIndexOfVoiceRecordingPath)
          // id is read as a Long and narrowed to Int to fit AacItem.
          _result.add(AacItem(_stmt.getLong(_columnIndexOfId).toInt(),
              _stmt.getText(_columnIndexOfLabel), _stmt.getText(_columnIndexOfImagePath),
              _stmt.getText(_columnIndexOfCategory), _tmpVoiceRecordingPath,
              _stmt.getLong(_columnIndexOfCreatedAt)))
        }
        _result
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is an integer or text, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
