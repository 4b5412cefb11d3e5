/*
 * Four fixed screens, each pairing a route string, a display title and a drawable icon resource
 * id.
 */
package com.example.thesenapps.ui.navigation

import com.example.thesenapps.R

sealed class Screen(val route: String, val title: String, val iconResId: Int) {
    object AAC : Screen("aac", "AAC", R.drawable.mytalk)
    object Timer : Screen("timer", "Timer", R.drawable.sand)
    object Games : Screen("games", "Games", R.drawable.calm)
    object Planner : Screen("planner", "Planner", R.drawable.mytime)

    companion object {
        /**
         * A screen declared above is left out of this list unless it is also appended here.
         */
        val items = listOf(AAC, Timer, Games, Planner)
    }
}
