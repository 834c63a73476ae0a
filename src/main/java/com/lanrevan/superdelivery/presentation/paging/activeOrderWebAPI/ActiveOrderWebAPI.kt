/*
 * Active-order fetching: initialize binds it to a Lifecycle, getData fetches, and getAPIStatus
 * exposes the status.
 */
package com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.flow.StateFlow

interface ActiveOrderWebAPI {
    fun getAPIStatus(): StateFlow<ActiveOrderWebAPIStatus>

    suspend fun getData()

    fun initialize(lifecycleScope: Lifecycle)
}
