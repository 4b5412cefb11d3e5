/*
 * Holds the fixed icons, images and texts that AacScreen passes as content lambdas to its buttons,
 * dialog title and text field. Each slot is a property of a Kotlin object, so it is built when the
 * object is first used. Sizes set here fit inside the button sizes that AacScreen chooses, and the
 * RowScope slots fit Material3 button content.
 */
package com.example.thesenapps.ui.screens.aac

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Camera
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.thesenapps.R

/**
 * Shared composable content slots used by the AAC screen.
 */
@Suppress("unused")
object AacScreenSlots {
    /**
     * Each slot is created once with the object and reused as the same lambda instance.
     */
    val addItemIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, contentDescription = "Add Item")
    }

    /**
     * At 48dp it sits inside the 56dp IconButton that AacScreen gives the back button.
     */
    val backImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.back),
            contentDescription = "Back",
            modifier = Modifier.size(48.dp)
        )
    }

    /**
     * No size is set, so the image takes its bounds from the caller, less 4dp; Fit keeps its
     * aspect ratio inside them.
     */
    val iWantImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.iwant),
            contentDescription = "I Want",
            modifier = Modifier.padding(4.dp),
            contentScale = ContentScale.Fit
        )
    }

    /**
     * At 40dp it is drawn larger than the default icon size, inside a 56dp button.
     */
    val readSentenceIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.PlayArrow, contentDescription = "Read Sentence", modifier = Modifier.size(40.dp))
    }

    /**
     * No size is set, so it uses Icon's default size inside a default-sized IconButton.
     */
    val clearAllIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.DeleteSweep, contentDescription = "Clear All")
    }

    /**
     * Plain lambdas with no receiver, matching the title slot of AlertDialog and the label slot of
     * OutlinedTextField.
     */
    val addNewItemText: @Composable () -> Unit = { Text("Add New Item") }

    val labelText: @Composable () -> Unit = { Text("Label") }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so these can be passed
     * directly as button content.
     */
    val saveButtonText: @Composable RowScope.() -> Unit = { Text("Save") }

    /**
     * It must keep the RowScope receiver to stay usable as TextButton content.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = { Text("Cancel") }

    /**
     * The tint stays white whatever the theme, so callers must place it on a contrasting surface.
     */
    val captureIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Camera,
            contentDescription = "Capture",
            tint = Color.White,
            modifier = Modifier.size(48.dp)
        )
    }
}
