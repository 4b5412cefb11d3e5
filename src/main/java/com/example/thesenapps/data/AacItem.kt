/*
 * Room row for aac_items; an id of 0 lets Room generate the key, and createdAt defaults to the
 * construction time in epoch milliseconds.
 */
package com.example.thesenapps.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "aac_items")
data class AacItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val label: String,
    val imagePath: String,
    val category: String = "General",
    val voiceRecordingPath: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
