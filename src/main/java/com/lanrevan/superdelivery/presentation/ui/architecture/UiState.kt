/*
 * Lists the states a screen can show; only an API failure carries a message, which may be null.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture

sealed class UiState {
    object Loading : UiState()
    object Data : UiState()
    object Empty : UiState()
    object NetworkError : UiState()
    data class ApiError(val msg: String?) : UiState()

    /**
     * Prints fixed names, such as ApiError(msg: null) when no message is present.
     */
    override fun toString(): String {
        return when (this) {
            is ApiError -> "ApiError(msg: ${msg})"
            Data -> "Data"
            Empty -> "Empty"
            Loading -> "Loading"
            NetworkError -> "NetworkError"
        }
    }
}
