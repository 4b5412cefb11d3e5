/*
 * Starts the app by switching the window to edge-to-edge drawing and then setting Compose content,
 * so MainScreen renders inside TheSenappsTheme and can draw behind the system bars.
 */
package com.example.thesenapps

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.example.thesenapps.ui.MainScreen
import com.example.thesenapps.ui.theme.TheSenappsTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            TheSenappsTheme {
                MainScreen()
            }
        }
    }
}
