/*
 * Shows the bubble-pop game centered in a light-gray box that fills the available space, inset by
 * the Scaffold's inner padding.
 */
package com.example.thesenapps.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.thesenapps.ui.screens.games.BubblePopGame

@Composable
fun GamesScreen() {
    // The transparent container lets whatever is drawn behind the Scaffold show through in the
    // padding area around the gray box.
    Scaffold(containerColor = Color.Transparent) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color.LightGray),
            contentAlignment = Alignment.Center
        ) {
            BubblePopGame()
        }
    }
}
