/*
 * Room row for planner_items; an id of 0 requests a generated key, and order, which defaults to 0,
 * sets the item's position in PlannerDao's list.
 */
package com.example.thesenapps.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "planner_items")
data class PlannerItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val time: String,
    val iconName: String,
    val isCompleted: Boolean = false,
    val order: Int = 0
)
