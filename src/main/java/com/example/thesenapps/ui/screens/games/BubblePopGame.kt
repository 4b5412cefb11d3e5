/*
 * Shows a scrollable grid of 100 bubble images, each of which pops once when tapped. BubblePopGame
 * owns the popped flags and hands each cell its flag and a pop callback. BubbleItem only draws the
 * flag and reports taps. A tap sets the flag, which redraws that cell as popped, then plays the
 * system default notification sound.
 */
package com.example.thesenapps.ui.screens.games

import android.content.Context
import android.media.MediaPlayer
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.thesenapps.R

@Composable
fun BubblePopGame() {
    val context = LocalContext.current
    // One flag per cell, all false at start; remember keeps the list across recompositions so pops
    // persist.
    val bubbleStates = remember { mutableStateListOf<Boolean>().apply { repeat(100) { add(false) } } }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Adaptive fits as many 80.dp columns as the width allows, e.g. 360.dp minus 8.dp padding
        // gives 4 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(80.dp), // Bubble size
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(4.dp)
        ) {
            items(bubbleStates.size) { index ->
                BubbleItem(
                    isPopped = bubbleStates[index],
                    onPop = {
                        if (!bubbleStates[index]) {
                            // The guard above makes taps on an already popped bubble do nothing,
                            // so each bubble plays its sound once.
                            bubbleStates[index] = true
                            playPopSound(context)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun BubbleItem(isPopped: Boolean, onPop: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }

    // The drawn image depends only on isPopped, so the caller's flag fully decides the cell's
    // look.
    Image(
        painter = painterResource(
            id = if (isPopped) R.drawable.b2 else R.drawable.b1
        ),
        contentDescription = "Bubble",
        modifier = Modifier
            .size(80.dp)
            .padding(2.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null, // No ripple
                onClick = onPop
            ),
        contentScale = ContentScale.Fit
    )
}

private fun playPopSound(context: Context) {
    // Each call makes its own player, so rapid pops can overlap; the completion listener releases
    // each one when done. Errors are only printed, and the flag was already set before this call.
    try {
        val mp = MediaPlayer.create(context, Settings.System.DEFAULT_NOTIFICATION_URI)
        mp.start()
        mp.setOnCompletionListener {
            it.release()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
