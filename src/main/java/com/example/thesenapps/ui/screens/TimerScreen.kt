/*
 * Runs a countdown from a whole number of minutes typed by the user, showing it as mm:ss. The
 * state is secondsLeft, which is null until the first Start, and a running flag. An effect keyed
 * on that flag counts down once a second. Start and Pause flip the flag, and Reset clears both
 * values so the display falls back to the typed time.
 */
package com.example.thesenapps.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.thesenapps.R
import kotlinx.coroutines.delay

@Composable
fun TimerScreen() {
    var minutes by remember { mutableStateOf("") }
    // null until Start; after Reset the display shows the full time again.
    var secondsLeft by remember { mutableStateOf<Int?>(null) }
    var running by remember { mutableStateOf(false) }
    // For example "5" gives 300 seconds; an empty or unparsable field gives 0.
    val fullTime = (minutes.toIntOrNull() ?: 0) * 60

    // Changing running cancels this loop and starts a new one, so Pause stops the countdown and
    // keeps secondsLeft as it is.
    LaunchedEffect(running) {
        while (running) {
            delay(1000)
            val left = (secondsLeft ?: 0) - 1
            secondsLeft = left
            // The loop ends once the count reaches zero, and the Start label shows again.
            if (left <= 0) running = false
        }
    }

    Scaffold(containerColor = Color.Transparent) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(painterResource(R.drawable.sand), contentDescription = "Sand timer", Modifier.size(96.dp))
            OutlinedTextField(
                value = minutes,
                onValueChange = { minutes = it.filter(Char::isDigit) },
                label = { Text("Minutes") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            // For example 125 seconds shows as 02:05.
            val shown = secondsLeft ?: fullTime
            Text("%02d:%02d".format(shown / 60, shown % 60), style = MaterialTheme.typography.displayLarge)
            // The message shows only at exactly zero, so it disappears after Reset sets
            // secondsLeft to null.
            if (secondsLeft == 0) Text("Time's up!", style = MaterialTheme.typography.headlineMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Button(onClick = {
                    if (running) {
                        running = false
                    } else if (fullTime > 0) {
                        // A paused count resumes from where it stopped; a finished count or a
                        // fresh start reloads the full time.
                        if ((secondsLeft ?: 0) <= 0) secondsLeft = fullTime
                        running = true
                    }
                }) { Text(if (running) "Pause" else "Start") }
                Button(onClick = {
                    running = false
                    secondsLeft = null
                }) { Text("Reset") }
            }
        }
    }
}
