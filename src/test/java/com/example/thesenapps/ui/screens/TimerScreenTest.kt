/*
 * Drives the Timer screen through MainActivity under Robolectric. It checks that Start does
 * nothing before minutes are entered and that a one-minute countdown freezes while paused. It also
 * checks that the countdown reaches zero with a finished message and that Reset restores the
 * entered duration.
 */
package com.example.thesenapps.ui.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.thesenapps.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun countsDownPausesAndResets() {
        rule.onNodeWithText("Timer").performClick()
        rule.onNodeWithText("Start").performClick()
        rule.onNodeWithText("Pause").assertDoesNotExist()
        rule.onNodeWithText("Minutes").performTextInput("1")
        // With auto-advance off, time passes only through advanceTimeBy. So 30.5 s running plus 5
        // s paused must still show 00:30.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Start").performClick()
        rule.mainClock.advanceTimeBy(30_500)
        rule.onNodeWithText("Pause").performClick()
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("00:30").assertExists()
        rule.onNodeWithText("Start").performClick()
        rule.mainClock.advanceTimeBy(31_000)
        rule.onNodeWithText("00:00").assertExists()
        rule.onNodeWithText("Time's up!").assertExists()
        rule.mainClock.autoAdvance = true
        rule.onNodeWithText("Reset").performClick()
        rule.onNodeWithText("01:00").assertExists()
        rule.onNodeWithText("Time's up!").assertDoesNotExist()
    }
}
