/*
 * Wraps content in MaterialTheme using its default colours, type and shapes.
 */
package com.example.thesenapps.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun TheSenappsTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
