/*
 * Exposes a SharedFlow of Unit signals alongside a suspending handleUnauthorized call.
 */
package com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil

import kotlinx.coroutines.flow.SharedFlow

interface UnauthorizedManagerUtil {
    val unauthorizedManager: SharedFlow<Unit>

    suspend fun handleUnauthorized()
}
