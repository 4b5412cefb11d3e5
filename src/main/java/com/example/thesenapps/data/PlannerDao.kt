/*
 * Room data access for planner_items, emitting rows sorted by the order column ascending, where
 * rows with equal order come back in no guaranteed sequence.
 */
package com.example.thesenapps.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PlannerDao {
    @Query("SELECT * FROM planner_items ORDER BY `order` ASC")
    fun getAllItems(): Flow<List<PlannerItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: PlannerItem)

    @Delete
    suspend fun deleteItem(item: PlannerItem)

    /**
     * Changes only isCompleted; an id with no matching row changes nothing and raises no error.
     */
    @Query("UPDATE planner_items SET isCompleted = :isCompleted WHERE id = :id")
    suspend fun updateCompletion(id: Int, isCompleted: Boolean)
}
