package com.example.thesenapps.ui.screens.aac

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.speech.tts.TextToSpeech
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.thesenapps.data.AacItem
import com.example.thesenapps.data.AppDatabase
import java.io.File
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AacScreen() {
    val context = LocalContext.current
    val dao = remember { AppDatabase.getDatabase(context).aacDao() }
    val items by remember { dao.getAllItems() }.collectAsState(initial = emptyList())
    val scope = rememberCoroutineScope()
    // The sentence lives only in memory for this composition and keeps its own references, so a
    // card deleted from the grid stays in the sentence. The same card may appear more than once.
    val sentence = remember { mutableStateListOf<AacItem>() }
    var showDialog by remember { mutableStateOf(false) }
    // Created once for the screen, and its init callback does nothing.
    val tts = remember { TextToSpeech(context) {} }
    // Shutting down on dispose releases the speech engine when the screen leaves composition.
    DisposableEffect(tts) { onDispose { tts.shutdown() } }

    Scaffold(
        containerColor = Color.Transparent,
        floatingActionButton = {
            FloatingActionButton(onClick = { showDialog = true }, content = AacScreenSlots.addItemIcon)
        }
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding).fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().background(Color(0xFFFFF8E1)).padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    item { Box(Modifier.size(120.dp, 72.dp)) { AacScreenSlots.iWantImage() } }
                    // No key is given because the same item may appear in the strip more than
                    // once.
                    items(sentence) { AacCard(it, Modifier) }
                }
                IconButton(
                    onClick = { sentence.removeLastOrNull() },
                    modifier = Modifier.size(56.dp),
                    content = AacScreenSlots.backImage
                )
                IconButton(onClick = {
                    val words = listOf("I want") + sentence.map { it.label }
                    tts.speak(words.joinToString(" "), TextToSpeech.QUEUE_FLUSH, null, "sentence")
                }, Modifier.size(56.dp), content = AacScreenSlots.readSentenceIcon)
                IconButton(onClick = { sentence.clear() }, content = AacScreenSlots.clearAllIcon)
            }
            LazyVerticalGrid(
                columns = GridCells.Adaptive(120.dp),
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(items, key = { it.id }) { item ->
                    AacCard(
                        item,
                        Modifier.combinedClickable(
                            onClick = { sentence.add(item) },
                            onLongClick = { scope.launch { dao.deleteItem(item) } }
                        )
                    )
                }
            }
        }
    }

    if (showDialog) {
        var label by remember { mutableStateOf("") }
        // Remembered inside the dialog, so each new dialog starts with no photo.
        var photo by remember { mutableStateOf<Bitmap?>(null) }
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) {
            // A cancelled capture returns null, which keeps any earlier photo.
            if (it != null) photo = it
        }
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = AacScreenSlots.addNewItemText,
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    OutlinedTextField(label, { label = it }, label = AacScreenSlots.labelText)
                    photo?.let {
                        Image(it.asImageBitmap(), contentDescription = "Photo", Modifier.size(120.dp))
                    }
                    IconButton(
                        onClick = { camera.launch(null) },
                        modifier = Modifier.size(72.dp).background(Color.DarkGray, CircleShape),
                        content = AacScreenSlots.captureIcon
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val bitmap = photo
                    if (label.isNotBlank() && bitmap != null) {
                        // The name comes from the current time in milliseconds, and the file is
                        // written on the calling thread before the insert is launched. PNG is
                        // lossless, so the quality argument of 100 has no effect.
                        val file = File(context.filesDir, "aac_${System.currentTimeMillis()}.png")
                        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        scope.launch { dao.insertItem(AacItem(label = label, imagePath = file.path)) }
                        showDialog = false
                    }
                }, content = AacScreenSlots.saveButtonText)
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }, content = AacScreenSlots.cancelButtonText)
            }
        )
    }
}

/**
 * A picture card: the photo from imagePath, described by the label, with the label below.
 */
@Composable
private fun AacCard(item: AacItem, modifier: Modifier) {
    // Keyed on the path, so the file is decoded once per path. A missing or unreadable file gives
    // null, and the card then shows only the label.
    val photo = remember(item.imagePath) { BitmapFactory.decodeFile(item.imagePath)?.asImageBitmap() }
    Card(modifier) {
        Column(Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            photo?.let {
                Image(it, contentDescription = item.label, Modifier.size(96.dp), contentScale = ContentScale.Crop)
            }
            Text(item.label)
        }
    }
}
