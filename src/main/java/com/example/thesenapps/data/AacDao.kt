/*
 * Room data access for aac_items, exposing a newest-first list Flow that re-emits after table
 * changes, plus suspend insert and delete.
 */
package com.example.thesenapps.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AacDao {
    @Query("SELECT * FROM aac_items ORDER BY createdAt DESC")
    fun getAllItems(): Flow<List<AacItem>>

    /**
     * REPLACE overwrites a row with the same id, while an id of 0 gets a newly generated one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: AacItem)

    @Delete
    suspend fun deleteItem(item: AacItem)
}
