/*
 * Navigation requests: go to directions, go back one screen, or go back to a destination id.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture

import androidx.navigation.NavDirections

sealed class NavigationCommand {
    data class To(val directions: NavDirections) : NavigationCommand()
    object Back : NavigationCommand()
    data class BackTo(val destinationId: Int) : NavigationCommand()
}
