/*
 * Shows the planner tasks as a list of cards in the order given by the DAO. Each card has an icon,
 * a title and a time, a completion checkbox and a delete button. A floating button opens a dialog
 * that builds a new PlannerItem and appends it after the last task. Every change goes straight to
 * the database, and the list redraws only when the DAO flow emits again.
 */
package com.example.thesenapps.ui.screens

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.thesenapps.data.AppDatabase
import com.example.thesenapps.data.PlannerItem
import kotlinx.coroutines.launch

/**
 * The icon choices; the name is what PlannerItem.iconName stores.
 */
private val plannerIcons = mapOf(
    "School" to Icons.Rounded.School,
    "Meal" to Icons.Rounded.Restaurant,
    "Play" to Icons.Rounded.SportsEsports,
    "Sleep" to Icons.Rounded.Bedtime
)

@Composable
fun PlannerScreen() {
    val context = LocalContext.current
    // Remembered so the DAO is looked up once, not on every recomposition.
    val dao = remember { AppDatabase.getDatabase(context).plannerDao() }
    // Remembering the flow stops collectAsState from starting a new query on each recomposition;
    // the list is empty until the first emission.
    val items by remember { dao.getAllItems() }.collectAsState(initial = emptyList())
    val scope = rememberCoroutineScope()
    var showDialog by remember { mutableStateOf(false) }

    Scaffold(
        containerColor = Color.Transparent,
        floatingActionButton = {
            FloatingActionButton(onClick = { showDialog = true }) {
                Icon(Icons.Rounded.Add, contentDescription = "Add Task")
            }
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id keeps each card's state with its task when rows are deleted or moved.
            items(items, key = { it.id }) { item ->
                Card {
                    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // An iconName that is not in the map shows no icon instead of failing.
                        plannerIcons[item.iconName]?.let {
                            Icon(it, contentDescription = item.iconName, modifier = Modifier.size(40.dp))
                        }
                        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                            Text(item.title, style = MaterialTheme.typography.titleMedium)
                            Text(item.time)
                        }
                        Checkbox(
                            checked = item.isCompleted,
                            onCheckedChange = { scope.launch { dao.updateCompletion(item.id, it) } }
                        )
                        IconButton(onClick = { scope.launch { dao.deleteItem(item) } }) {
                            Icon(Icons.Rounded.Delete, contentDescription = "Delete")
                        }
                    }
                }
            }
        }
    }

    if (showDialog) {
        // These are remembered inside the if, so closing the dialog drops them and the next one
        // starts blank.
        var title by remember { mutableStateOf("") }
        var time by remember { mutableStateOf("") }
        // mapOf keeps insertion order, so the default choice is School.
        var iconName by remember { mutableStateOf(plannerIcons.keys.first()) }
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text("New Task") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(title, { title = it }, label = { Text("Title") })
                    OutlinedTextField(time, { time = it }, label = { Text("Time") })
                    Row {
                        plannerIcons.forEach { (name, icon) ->
                            FilledIconToggleButton(checked = iconName == name, onCheckedChange = { iconName = name }) {
                                Icon(icon, contentDescription = name)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (title.isNotBlank()) {
                        // items is sorted by order, so the last task holds the largest order. With
                        // orders 0 and 1 the new one gets 2, and an empty list gives -1 + 1 = 0.
                        val order = (items.lastOrNull()?.order ?: -1) + 1
                        val item = PlannerItem(title = title, time = time, iconName = iconName, order = order)
                        // The insert runs on the screen's scope, and the dialog closes without
                        // waiting for it to finish.
                        scope.launch { dao.insertItem(item) }
                        showDialog = false
                    }
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { showDialog = false }) { Text("Cancel") } }
        )
    }
}
