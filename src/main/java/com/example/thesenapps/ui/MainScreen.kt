/*
 * Hosts the four tab screens under one navigation controller, with a bottom bar holding one item
 * per Screen.items entry. The current back-stack entry is observed as state, so the bar highlights
 * whichever route is showing. Taps navigate by route and trim the back stack. The NavHost starts
 * on the AAC screen and maps each route to its screen composable.
 */
package com.example.thesenapps.ui

import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.thesenapps.ui.navigation.Screen
import com.example.thesenapps.ui.screens.GamesScreen
import com.example.thesenapps.ui.screens.PlannerScreen
import com.example.thesenapps.ui.screens.TimerScreen
import com.example.thesenapps.ui.screens.aac.AacScreen

@Composable
fun MainScreen() {
    val navController = rememberNavController()
    // Read as state so the bar recomposes and moves the highlight when navigation changes the
    // route.
    val backStackEntry by navController.currentBackStackEntryAsState()
    Scaffold(
        bottomBar = {
            NavigationBar {
                Screen.items.forEach { screen ->
                    NavigationBarItem(
                        selected = backStackEntry?.destination?.route == screen.route,
                        onClick = {
                            navController.navigate(screen.route) {
                                // Popping up to the start destination keeps only the start screen
                                // below the new tab, so Back goes to the start screen instead of
                                // walking through every tab visited.
                                popUpTo(navController.graph.findStartDestination().id)
                                // Tapping the tab already showing does not push a second copy of
                                // it.
                                launchSingleTop = true
                            }
                        },
                        // Unspecified tint keeps the picture's own colours.
                        icon = {
                            Icon(
                                painterResource(screen.iconResId),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                tint = Color.Unspecified
                            )
                        },
                        label = { Text(screen.title) }
                    )
                }
            }
        }
    ) { innerPadding ->
        NavHost(
            navController,
            startDestination = Screen.AAC.route,
            modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding)
        ) {
            composable(Screen.AAC.route) { AacScreen() }
            composable(Screen.Timer.route) { TimerScreen() }
            composable(Screen.Games.route) { GamesScreen() }
            composable(Screen.Planner.route) { PlannerScreen() }
        }
    }
}
