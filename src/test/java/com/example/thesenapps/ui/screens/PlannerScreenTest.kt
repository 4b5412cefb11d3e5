/*
 * Drives the planner through its UI in MainActivity and checks the database after each step. Tasks
 * are added through the dialog, ticked with the first checkbox, and deleted with the first delete
 * button. Waits are needed because every write is asynchronous and the list redraws only when the
 * DAO flow emits.
 */
package com.example.thesenapps.ui.screens

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.thesenapps.MainActivity
import com.example.thesenapps.data.AppDatabase
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlannerScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /**
     * Reads the table directly, blocking until the current rows arrive.
     */
    private fun items() = runBlocking(Dispatchers.IO) { db.plannerDao().getAllItems().first() }

    private fun addTask(title: String, icon: String) {
        rule.onNodeWithContentDescription("Add Task").performClick()
        rule.onNodeWithText("Title").performTextInput(title)
        rule.onNodeWithContentDescription(icon).performClick()
        rule.onNodeWithText("Save").performClick()
        // The insert is launched asynchronously, so the test waits until the title shows in the
        // list.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun addsTicksAndDeletesTasks() {
        // Room refuses clearAllTables on the main thread, so it runs on a separate thread and the
        // test waits for it.
        thread { db.clearAllTables() }.join()
        rule.onNodeWithText("Planner").performClick()
        rule.onNodeWithContentDescription("Add Task").performClick()
        // Save with an empty title keeps the dialog open, so Cancel is needed to close it.
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Cancel").performClick()
        addTask("Breakfast", "Meal")
        addTask("Bus", "School")
        // Orders 0 and 1 come from the last order plus one rule, starting from an empty table.
        assertEquals(listOf(Triple("Breakfast", "Meal", 0), Triple("Bus", "School", 1)),
            items().map { Triple(it.title, it.iconName, it.order) })
        // With the dialog closed, the first toggleable node is Breakfast's checkbox.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5_000) { items()[0].isCompleted }
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Breakfast").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("Bus"), items().map { it.title })
    }
}
