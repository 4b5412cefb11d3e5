/*
 * Tests the two DAOs against the shared database instance: the ordering of getAllItems,
 * replacement on a matching id, deletion by id, and updateCompletion changing only the row it
 * names.
 */
package com.example.thesenapps.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    // INSTANCE outlives each test's application, so every test starts by clearing the tables.
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /**
     * The DAO calls and flow reads run inside runBlocking on the IO dispatcher.
     */
    @Test fun aacItemsComeNewestFirstAndAreReplacedAndDeletedById() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        val dao = db.aacDao()
        dao.insertItem(AacItem(label = "old", imagePath = "a.png", createdAt = 1))
        dao.insertItem(AacItem(label = "new", imagePath = "b.png", voiceRecordingPath = "v", createdAt = 2))
        // Destructuring takes the first two rows; newest first puts createdAt 2 ahead of createdAt
        // 1.
        val (new, old) = dao.getAllItems().first()
        assertEquals(listOf("new", "old", "v"), listOf(new.label, old.label, new.voiceRecordingPath))
        assertNull(old.voiceRecordingPath)
        // The copy keeps old's id, so INSERT OR REPLACE overwrites that row instead of adding one.
        dao.insertItem(old.copy(label = "replaced"))
        dao.deleteItem(new)
        // Whole-item equality also checks that id and createdAt survived the replace.
        assertEquals(listOf(old.copy(label = "replaced")), dao.getAllItems().first())
    }

    @Test fun plannerItemsComeByOrderAndCompletionTouchesOneRow() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        val dao = db.plannerDao()
        // Inserting order 2 first shows that the list is sorted by order, not by insertion.
        dao.insertItem(PlannerItem(title = "second", time = "10:00", iconName = "Play", order = 2))
        dao.insertItem(PlannerItem(title = "first", time = "9:00", iconName = "Meal", order = 1))
        val first = dao.getAllItems().first()[0]
        dao.updateCompletion(first.id, true)
        // No row has this id, so the call must change nothing and must not throw.
        dao.updateCompletion(first.id + 100, true)
        val items = dao.getAllItems().first()
        assertEquals(listOf("first" to true, "second" to false), items.map { it.title to it.isCompleted })
    }
}
