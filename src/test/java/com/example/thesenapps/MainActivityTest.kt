/*
 * Robolectric UI tests on MainActivity. One visits each tab, checks for a marker that only that
 * screen shows, then draws the window into a PNG. The other fakes the notification sound for the
 * media player and checks that popping a bubble creates and starts exactly one player.
 */
package com.example.thesenapps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun startsAndMovesBetweenTabs() {
        // Each tab is paired with a text or content description that appears only on its screen.
        for ((tab, shows) in listOf("Timer" to "Minutes", "Games" to "Bubble", "Planner" to "Add Task", "AAC" to "Add Item")) {
            rule.onNodeWithText(tab).performClick()
            // The first match is taken because a marker can match more than one node.
            rule.onAllNodes(hasText(shows) or hasContentDescription(shows))[0].assertExists()
        }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative, so the file lands under the working directory of the test run.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test fun poppingABubblePlaysOneSound() {
        // ShadowMediaPlayer needs media info registered for a data source before a player can be
        // prepared with it; 5000 is the duration in milliseconds.
        val sound = DataSource.toDataSource(rule.activity, Settings.System.DEFAULT_NOTIFICATION_URI)
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(5000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        rule.onNodeWithText("Games").performClick()
        val bubble = rule.onAllNodesWithContentDescription("Bubble")[0]
        bubble.performClick()
        // single() fails unless exactly one player was created.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        bubble.performClick()
        // A second tap on the same bubble must not create another player.
        assertEquals(1, players.size)
    }
}
