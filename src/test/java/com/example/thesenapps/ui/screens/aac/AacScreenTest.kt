/*
 * Exercises the AAC board end to end: cards are added with a label and a faked camera photo,
 * tapped into a sentence, read aloud, trimmed and deleted. The database is emptied first so
 * earlier runs leave no cards, and spoken output is read from Robolectric's shadow TextToSpeech.
 */
package com.example.thesenapps.ui.screens.aac

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.thesenapps.MainActivity
import com.example.thesenapps.data.AppDatabase
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class AacScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    private fun takePhoto() {
        rule.onNodeWithContentDescription("Capture").performClick()
        val activity = shadowOf(rule.activity)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The shadow activity answers the activity-for-result request it recorded with RESULT_OK
        // and an 8x8 bitmap in the data extra.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
    }

    private fun addCard(label: String) {
        rule.onNodeWithContentDescription("Add Item").performClick()
        rule.onNodeWithText("Label").performTextInput(label)
        takePhoto()
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Requiring a click action picks the tappable node carrying the label, not a non-clickable one
     * with the same text.
     */
    private fun card(label: String) = rule.onNode(hasText(label) and hasClickAction())

    private fun spoken(): String {
        rule.onNodeWithContentDescription("Read Sentence").performClick()
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
    }

    @Test fun addsCardsBuildsTheSentenceAndDeletes() {
        // Room rejects database queries on the main thread, so the clear runs on a worker thread,
        // and join blocks until it finishes.
        thread { db.clearAllTables() }.join()
        rule.onNodeWithContentDescription("Add Item").performClick()
        takePhoto()
        // Save with a photo but no label is expected to leave the dialog open, which Cancel then
        // closes.
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Add New Item").assertDoesNotExist()
        addCard("Apple")
        addCard("Milk")
        card("Apple").performClick()
        card("Milk").performClick()
        assertEquals("I want Apple Milk", spoken())
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals("I want Apple", spoken())
        rule.onNodeWithContentDescription("Clear All").performClick()
        assertEquals("I want", spoken())
        card("Apple").performTouchInput { longClick() }
        // Long-pressing a card deletes it, and the wait allows for the removal to show.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Apple").fetchSemanticsNodes().isEmpty() }
        card("Milk").assertExists()
    }
}
